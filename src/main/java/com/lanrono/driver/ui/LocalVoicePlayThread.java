/*
 * Background thread that plays one order's voice clip from external storage through the adapter's
 * shared player, then attaches a completion listener. The file name is derived by
 * JsonUtil.toFileName from the end address, the same derivation downloadVoice used when saving it.
 */
package com.lanrono.driver.ui;

import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Handler;

import com.lanrono.driver.bean.OrderCheckMode;
import com.lanrono.driver.request.JsonUtil;

import java.io.IOException;

class LocalVoicePlayThread extends Thread {

	final OrderCheckAdapter owner;
	private final OrderCheckMode mode;
	private final Handler handler;

	LocalVoicePlayThread(OrderCheckAdapter adapter, OrderCheckMode mode, Handler handler) {
		this.owner = adapter;
		this.mode = mode;
		this.handler = handler;
	}

	@Override
	public void run() {
		String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
		
		String fileName = JsonUtil.toFileName(mode.getEndAddress());
		String path = rootPath + "/pinche/voice/" + fileName;
		// Any failure to open, prepare or start is only printed, and the completion listener is
		// still attached to the new player.
		try {
			owner.player = new MediaPlayer();
			owner.player.setDataSource(path);
			owner.player.prepare();
			owner.player.start();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// If attaching the listener throws, the player is stopped instead.
		try {
			this.owner.player.setOnCompletionListener(new LocalVoiceCompletionListener(this, handler));
		} catch (Exception e) {
			this.owner.player.stop();
		}
	}
}
