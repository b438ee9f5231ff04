/*
 * Waits one second on its own thread, then posts arg1 3 to countdownHandler, which closes the pass
 * dialog and opens pendingIntent. If the wait is interrupted, the message is not posted.
 */
package com.lanrono.driver.activity;

import android.os.Message;

class RegisterLicenseDelayThread extends Thread {

	final RegisterLicenseInfo activity;

	RegisterLicenseDelayThread(RegisterLicenseInfo activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			sleep(1000);
			Message message = new Message();
			message.arg1 = 3;
			activity.countdownHandler.sendMessage(message);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		super.run();
	}
}
