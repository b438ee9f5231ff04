package com.lanrono.driver.activity;

import android.view.View;

class RegisterMainSubmitClickListener implements View.OnClickListener {

	final RegisterMain activity;
	
	RegisterMainSubmitClickListener(RegisterMain activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Submitting calls requestCode; the get-code button calls validateSms instead.
		activity.requestCode();
	}
	
}
