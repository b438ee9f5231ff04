package com.lanrono.driver.activity;

import android.view.View;

class RegisterMainSubmitClickListener implements View.OnClickListener {

	final RegisterMain activity;
	
	RegisterMainSubmitClickListener(RegisterMain activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Set on the get-code button: it requests a code. The next button's listener calls validateSms.
		activity.requestCode();
	}
	
}
