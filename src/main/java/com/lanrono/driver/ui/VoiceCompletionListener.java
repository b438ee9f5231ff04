/*
 * Passes the end of an OrderAdapter clip to the adapter's voiceListener by calling onStart, the
 * same call VoicePlayThread makes when a clip cannot be read.
 */
package com.lanrono.driver.ui;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;

class VoiceCompletionListener implements OnCompletionListener {

	final VoicePlayThread owner;

	VoiceCompletionListener(VoicePlayThread thread) {
		this.owner = thread;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		this.owner.owner.voiceListener.onStart();
	}
}
