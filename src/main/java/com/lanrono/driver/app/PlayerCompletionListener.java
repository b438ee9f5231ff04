package com.lanrono.driver.app;

import android.media.MediaPlayer;

/**
 * Releases the player when a clip finishes. A state error is logged instead of thrown.
 */
public class PlayerCompletionListener implements MediaPlayer.OnCompletionListener{
	 @Override
	public void onCompletion(MediaPlayer player) {
		 try {
			 player.release();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}
}
