/*
 * Button listener for the dialog from OrderSuccess.showSuccessDialog. That dialog cannot be
 * cancelled, so this click is the only way it closes.
 */
package com.lanrono.driver.activity;

import android.app.Dialog;
import android.view.View;

class OrderSuccessDismissListener implements View.OnClickListener {

	private final Dialog dialog;
	private final OrderSuccess activity;

	OrderSuccessDismissListener(OrderSuccess activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// This only closes the dialog; the activity is left as it is.
		dialog.dismiss();
	}

}
