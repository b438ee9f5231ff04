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
		// Only arg1 3 closes dialog2. Other messages are ignored, and a missing or hidden dialog
		// is left alone.
		if (msg.arg1 == 3) {
			if (activity.dialog2 != null && activity.dialog2.isShowing()) {
				activity.dialog2.cancel();
			}
		}
	}
	
}
