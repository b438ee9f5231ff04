/*
 * Dismisses the dialog whose button was pressed, and does not touch SettingMoreActivity or any
 * other state.
 */
package com.lanrono.driver.activity;

import android.content.DialogInterface;

/**
 * Dialog button handler that only dismisses the dialog.
 */
class ExitCancelListener implements DialogInterface.OnClickListener {

	final SettingMoreActivity activity;

	ExitCancelListener(SettingMoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
