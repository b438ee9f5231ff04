/*
 * Click listener that forwards a tap to RegisterMain.validateSms and holds no state beyond the
 * activity.
 */
package com.lanrono.driver.activity;

import android.view.View;

class RegisterMainNextClickListener implements View.OnClickListener {

	final RegisterMain activity;
	
	RegisterMainNextClickListener(RegisterMain activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Set on the next button: it verifies the entered code. The get-code button calls requestCode.
		activity.validateSms();
	}
}
