/*
 * Handles messages from the license countdown and delay threads. Every message lowers countdown
 * and shows the new value, and reaching exactly 0 replaces the showing checking dialog with the
 * pass dialog. A message with arg1 of 3 closes the pass dialog and starts pendingIntent.
 */
package com.lanrono.driver.activity;

import android.os.Handler;
import android.os.Message;

class RegisterLicenseCountdownHandler extends Handler {

	final RegisterLicenseInfo activity;

	RegisterLicenseCountdownHandler(RegisterLicenseInfo activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.countdown--;
		activity.countdownView.setText(activity.countdown + "");
		if (activity.countdown == 0) {
			if (activity.checkingDialog != null && activity.checkingDialog.isShowing()) {
				activity.checkingDialog.cancel();
				activity.showPassDialog();
			}
		}

		if (msg.arg1 == 3) {
			if (activity.passDialog != null && activity.passDialog.isShowing()) {
				activity.passDialog.cancel();
				// pendingIntent is built by RegisterLicenseVerifyObserver after a successful
				// verify.
				activity.startActivity(activity.pendingIntent);
			}
		}
	}

}
