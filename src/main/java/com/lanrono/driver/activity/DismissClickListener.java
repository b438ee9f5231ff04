/*
 * Dialog button listener that only dismisses the dialog; unlike cancel(), dismiss() does not fire
 * the dialog's cancel listener.
 */
package com.lanrono.driver.activity;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {

	private final OrderSuccess activity;

	DismissClickListener(OrderSuccess activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
