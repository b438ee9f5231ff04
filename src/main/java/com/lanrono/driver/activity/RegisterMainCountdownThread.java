/*
 * Posts one message to countdownHandler each second while countdown is above 0. The handler does
 * the decrementing, so the loop ends only after it reaches 0.
 */
package com.lanrono.driver.activity;

class RegisterMainCountdownThread extends Thread {

	final RegisterMain activity;
	
	RegisterMainCountdownThread(RegisterMain activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		while (activity.countdown > 0) {
			try {
				sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			activity.countdownHandler.sendMessage(activity.countdownHandler.obtainMessage());
		}
	}
	
}
