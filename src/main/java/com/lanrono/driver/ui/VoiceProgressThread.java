/*
 * Posts a message to the adapter's voiceHandler every 300 ms while loading is true, driving the
 * icon animation. Clearing loading ends the loop after at most one more message.
 */
package com.lanrono.driver.ui;

class VoiceProgressThread extends Thread {

	final VoicePlayThread owner;

	VoiceProgressThread(VoicePlayThread thread) {
		this.owner = thread;
	}
	
	@Override
	public void run() {
		while (this.owner.owner.loading) {
			try {
				sleep(300L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			this.owner.owner.voiceHandler.sendMessage(this.owner.owner.voiceHandler.obtainMessage());
		}
	}	
}
