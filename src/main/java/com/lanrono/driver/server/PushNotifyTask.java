/*
 * The check reads HomePageOne.instance when run is called, not when the task is built.
 */
package com.lanrono.driver.server;

import com.lanrono.driver.activity.HomePageOne;
import com.lanrono.driver.bean.PushMode;

/**
 * Shows a new order: in the home page's popup while the home page exists, otherwise as a
 * notification that opens SetPrice.
 */
class PushNotifyTask implements Runnable {
	final MessageService service;
	private final PushMode pushMode;

	PushNotifyTask(MessageService service, PushMode pushMode) {
		this.service = service;
		this.pushMode = pushMode;
	}

	@Override
	public void run() {
		if (HomePageOne.instance != null) {
			HomePageOne.instance.handlePush(pushMode);
		} else {
			// The service serves both as the object that notifies and as the context.
			service.showOrderNotification(service, pushMode, true);
		}
	}
}
