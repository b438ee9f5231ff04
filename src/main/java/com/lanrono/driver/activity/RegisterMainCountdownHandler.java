/*
 * Each message lowers countdown by one and shows it on getCodeButton as "(n)秒". At 0 or below, the
 * button is re-enabled and its label reset.
 */
package com.lanrono.driver.activity;

import android.os.Handler;
import android.os.Message;

class RegisterMainCountdownHandler extends Handler {

	final RegisterMain activity;
	
	RegisterMainCountdownHandler(RegisterMain activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.countdown--;
		activity.getCodeButton.setText("(" + activity.countdown + ")秒");
		if (activity.countdown <= 0) {
			activity.getCodeButton.setEnabled(true);
			activity.getCodeButton.setText("获取验证码");
		}
	}
	
}
