/*
 * Parses one JSON reply into ReturnMode and dispatches it by its numeric action.
 */
package com.lanrono.driver.request;

import com.lanrono.driver.app.AppContext;
import com.lanrono.driver.bean.PushMode;
import com.lanrono.driver.bean.ReturnMode;

/**
 * Handles one reply line of the long connection on the main thread. The reply to connect (101)
 * goes to ConnectManager; every other code goes to MessageCenter.listeners (onMessage) and to the
 * registered screens (sendResult).
 */
class SocketReplyTask implements Runnable {
	final MessageClient client;
	private final String text;

	SocketReplyTask(MessageClient client, String text) {
		this.client = client;
		this.text = text;
	}

	@Override
	public void run() {
		ReturnMode mode = JsonUtil.fromJson(text, ReturnMode.class);
		// Set before dispatch, so a 101 reply also counts as a reply.
		MessageCenter.replied = true;
		// The action must be a numeric string; Integer.parseInt throws NumberFormatException
		// otherwise.
		int code = Integer.parseInt(mode.getAction());
		if (code == 101) {
			new ConnectManager(AppContext.context, text, client).handleConnectResult();
			return;
		}
		// MessageService casts the data of a new order to PushMode.
		if (code == 108) {
			// The data is turned back into text and parsed again, so listeners receive a PushMode
			// object instead of the generic parse result.
			mode.setData(JsonUtil.fromJson(mode.getData().toString(), PushMode.class));
		}
		// All listeners run before any registered screen.
		for (Object listener : MessageCenter.listeners) {
			((ConnectivityListener) listener).onMessage(code, mode);
		}
		for (Object activity : MessageClient.activities) {
			((ConnectivityListener) activity).sendResult(code, mode);
		}
	}
}
