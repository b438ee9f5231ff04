/*
 * OK-button handler that reads the time from the TimePickerDialog, passes it to the callback, then
 * closes the dialog.
 */
package com.lanrono.driver.ui;

import android.view.View;

/**
 * Hands the picked time to the callback and closes the dialog.
 */
class TimeConfirmClickListener implements View.OnClickListener {
	final TimePickerDialog dialog;

	TimeConfirmClickListener(TimePickerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.callback.onTimeSelected(dialog.getTime());
		dialog.dismiss();
	}
}
