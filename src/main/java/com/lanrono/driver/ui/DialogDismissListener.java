/*
 * Handles the pay-success dialog's button: it dismisses the dialog first and then runs the
 * optional confirm callback.
 */
package com.lanrono.driver.ui;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements android.view.View.OnClickListener {

	final OrderNavigator owner;
	private final Dialog dialog;
	private final ConfirmCallback callback;

	DialogDismissListener(OrderNavigator navigator, Dialog dialog, ConfirmCallback callback) {
		owner = navigator;
		this.dialog = dialog;
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// A null callback is allowed, and the click then only dismisses the dialog.
		if (callback != null) {
			callback.onConfirm();
		}
	}
}
