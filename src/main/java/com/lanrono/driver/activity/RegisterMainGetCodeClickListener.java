package com.lanrono.driver.activity;

import android.view.View;

class RegisterMainGetCodeClickListener implements View.OnClickListener {

	final RegisterMain activity;
	
	RegisterMainGetCodeClickListener(RegisterMain activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// The get-code button calls validateSms; submit calls requestCode.
		activity.validateSms();
	}
}
