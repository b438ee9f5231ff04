/*
 * Click listener that forwards a tap to RegisterMain.requestCode, holding only the activity
 * reference and no state of its own.
 */
package com.lanrono.driver.activity;

import android.view.View;

class RegisterMainRequestCodeClickListener implements View.OnClickListener {

	final RegisterMain activity;
	
	RegisterMainRequestCodeClickListener(RegisterMain activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Set on the get-code button: it requests a code. The next button's listener calls validateSms.
		activity.requestCode();
	}
	
}
