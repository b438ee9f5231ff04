package com.lanrono.driver.activity;

import com.lanrono.driver.ui.ConfirmCallback;
import com.lanrono.driver.ui.OrderNavigator;

/**
 * On confirm, opens the screen OrderNavigator starts for the stored message code, using the
 * activity's context.
 */
class ShowMessageCallback implements ConfirmCallback {
	final BaseTitleActivity pageFragment;
	private final String message;

	ShowMessageCallback(BaseTitleActivity mpageFragment, String message) {
		super();
		pageFragment = mpageFragment;
		this.message = message;
	}

	@Override
	public void onConfirm() {
		OrderNavigator.getInstance();
		OrderNavigator.startActivityByCode(pageFragment.context, this.message);
	}
}
