package com.lanrono.driver.request;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Plays the voice of a pushed order; sync() ends a voice still playing, so a new order starts
 * silent.
 */
public class DataSync {
	private static DataSync instance;
	private Context context;
	private MediaPlayer player;

	private DataSync(Context context) {
		this.context = context;
	}

	public static synchronized DataSync getInstance(Context context) {
		if (instance == null) {
			instance = new DataSync(context.getApplicationContext());
		}
		return instance;
	}

	public void sync() {
		if (player != null) {
			player.release();
			player = null;
		}
	}

	/**
	 * Streams the voice file (a url) of the order.
	 */
	public void playVoice(String voiceFile) {
		sync();
		try {
			player = new MediaPlayer();
			player.setDataSource(voiceFile);
			player.prepare();
			player.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
