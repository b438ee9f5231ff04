package com.lanrono.driver.activity;

/**
 * Cancel button of the exit dialog: the same job as DismissDialogListener3.
 */
class ExitCancelListener extends DismissDialogListener3 {

	ExitCancelListener(SettingMoreActivity activity) {
		super(activity);
	}
}
