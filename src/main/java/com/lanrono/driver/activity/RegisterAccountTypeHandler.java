package com.lanrono.driver.activity;

import android.os.Handler;
import android.os.Message;

class RegisterAccountTypeHandler extends Handler {

	final RegisterAccountType activity;
	
	RegisterAccountTypeHandler(RegisterAccountType activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// Only arg1 3 closes bankDialog. Other messages are ignored, and a missing or hidden dialog
		// is left alone.
		if (msg.arg1 == 3) {
			if (activity.bankDialog != null && activity.bankDialog.isShowing()) {
				activity.bankDialog.cancel();
			}
		}
	}
	
}
