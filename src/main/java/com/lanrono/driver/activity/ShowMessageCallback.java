/*
 * Confirmation callback: on confirm it passes the message text fixed at construction to
 * OrderNavigator.startActivityByCode, together with the activity's context.
 */
package com.lanrono.driver.activity;

import com.lanrono.driver.ui.ConfirmCallback;
import com.lanrono.driver.ui.OrderNavigator;

class ShowMessageCallback implements ConfirmCallback {
	final BaseTitleActivity activity;
	private final String message;

	ShowMessageCallback(BaseTitleActivity activity, String message) {
		super();
		this.activity = activity;
		this.message = message;
	}

	@Override
	public void onConfirm() {
		OrderNavigator.getInstance();
		OrderNavigator.startActivityByCode(activity.context, this.message);
	}
}
