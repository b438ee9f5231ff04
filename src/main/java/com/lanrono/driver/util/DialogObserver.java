/*
 * Wraps the caller's observer: onstart passes straight through, and each success or failure first
 * calls callback.onFinish, then forwards to the wrapped observer.
 */
package com.lanrono.driver.util;

import com.lanrono.driver.app.callback.ConnectCallback;
import com.lanrono.driver.net.NetManager;

import org.json.JSONObject;

/**
 * Closes the loading dialog that RequestSender opened on the screen, then hands the reply on.
 */
class DialogObserver implements NetManager.JSONObserver {
	private final ConnectCallback callback;
	private final NetManager.JSONObserver observer;

	DialogObserver(ConnectCallback callback, NetManager.JSONObserver observer) {
		this.callback = callback;
		this.observer = observer;
	}

	@Override
	public void onstart() {
		observer.onstart();
	}

	@Override
	public void success(String result) {
		callback.onFinish();
		observer.success(result);
	}

	@Override
	public void success(JSONObject result) {
		callback.onFinish();
		observer.success(result);
	}

	@Override
	public void failure(String error) {
		callback.onFinish();
		// A failure also reaches the screen through onFailure before the wrapped observer sees it.
		callback.onFailure(error);
		observer.failure(error);
	}
}
