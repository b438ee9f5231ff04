/*
 * When a checked order's clip finishes, this sends an empty message to the handler, which restores
 * the play icon, and stops the adapter's shared player. A null player is printed, not thrown.
 */
package com.lanrono.driver.ui;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Handler;

class LocalVoiceCompletionListener implements OnCompletionListener {

	final LocalVoicePlayThread owner;
	private final Handler handler;

	LocalVoiceCompletionListener(LocalVoicePlayThread localVoicePlayThread, Handler handler) {
		this.owner = localVoicePlayThread;
		this.handler = handler;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		try {
			this.handler.sendEmptyMessage(0);
			this.owner.owner.player.stop();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}
}
