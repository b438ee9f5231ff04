package com.lanrono.driver.activity;

import android.os.Handler;
import android.os.Message;

import com.lanrono.driver.app.AppContext;
import com.lanrono.driver.request.MessageClient;

class ServiceInitHandler extends Handler {
	final HomePageOne owner;
	ServiceInitHandler(HomePageOne activity) {
		super();
		this.owner = activity;
	}

	/**
	 * Any message replaces AppContext.locationService with a new MessageClient; a construction
	 * error is printed.
	 */
	public void handleMessage(Message message) {
		super.handleMessage(message);
		try {
			AppContext.locationService = new MessageClient();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
