package com.lanrono.driver.app;

import android.os.Handler;
import android.os.Message;

import com.lanrono.driver.request.ActivityStack;

/**
 * Any message creates a new ActivityStack on this handler's thread. Failures are swallowed.
 */
class InitHandler extends Handler {

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		try {
			AppContext.locationService = new ActivityStack();
		} catch (Exception e) {
		}
	}
};
