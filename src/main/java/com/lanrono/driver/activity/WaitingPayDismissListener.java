/*
 * Click handler for a WaitingPay dialog button; it closes the dialog it was clicked in, whichever
 * button index arrives.
 */
package com.lanrono.driver.activity;

import android.content.DialogInterface;

/**
 * Only dismisses the dialog. The stored activity is not used here.
 */
class WaitingPayDismissListener implements DialogInterface.OnClickListener {
	final WaitingPay activity;

	WaitingPayDismissListener(WaitingPay activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int arg1) {
		dialog.dismiss();
	}
}
