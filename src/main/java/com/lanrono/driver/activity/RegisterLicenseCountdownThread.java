package com.lanrono.driver.activity;

import android.os.Message;

class RegisterLicenseCountdownThread extends Thread {

	final RegisterLicenseInfo activity;

	RegisterLicenseCountdownThread(RegisterLicenseInfo activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Each tick waits one second. The loop ends once the handler has brought the count to 0 or
		// below.
		activity.countdown = 4;
		while (activity.countdown > 0) {
			try {
				sleep(1000);
				Message message = new Message();
				message.arg1 = 1;
				activity.countdownHandler.sendMessage(message);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		super.run();
	}
	
}
