package com.lanrono.driver.app;

import android.os.Handler;
import android.os.Message;

import com.lanrono.driver.request.MessageClient;

/**
 * Any message creates a new MessageClient on this handler's thread. Failures are swallowed.
 */
class InitHandler extends Handler {

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		try {
			AppContext.locationService = new MessageClient();
		} catch (Exception e) {
		}
	}
};
