/*
 * A process-wide player with at most one MediaPlayer: playVoice releases the previous one before
 * creating a new one for the given source.
 */
package com.lanrono.driver.request;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Plays the voice of a pushed order; stop() ends a voice still playing, so a new order starts
 * silent.
 */
public class VoicePlayer {
	private static VoicePlayer instance;
	private Context context;
	private MediaPlayer player;

	private VoicePlayer(Context context) {
		this.context = context;
	}

	public static synchronized VoicePlayer getInstance(Context context) {
		if (instance == null) {
			// The application context is kept so that the singleton holds no activity.
			instance = new VoicePlayer(context.getApplicationContext());
		}
		return instance;
	}

	public void stop() {
		if (player != null) {
			player.release();
			player = null;
		}
	}

	/**
	 * Streams the voice file (a url) of the order.
	 */
	public void playVoice(String voiceFile) {
		stop();
		try {
			player = new MediaPlayer();
			player.setDataSource(voiceFile);
			// prepare is synchronous and blocks the calling thread until the stream is ready.
			player.prepare();
			player.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
