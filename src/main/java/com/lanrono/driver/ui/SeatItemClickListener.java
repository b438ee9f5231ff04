/*
 * Item click handler for the seat list that passes the row index to the owning SeatPickerDialog's
 * handler.
 */
package com.lanrono.driver.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * Sends the tapped seat row's index to the dialog's handler and closes the dialog.
 */
class SeatItemClickListener implements AdapterView.OnItemClickListener {
	final SeatPickerDialog dialog;

	SeatItemClickListener(SeatPickerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The message goes out before dismiss, and position 0 is the first option.
		dialog.handler.sendEmptyMessage(position);
		dialog.dismiss();
	}
}
