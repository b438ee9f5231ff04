package com.lanrono.driver.activity;

import android.content.DialogInterface;

/**
 * Only dismisses the dialog. The stored activity is not used here.
 */
class DismissClickListener2 implements DialogInterface.OnClickListener {
	final WaitingPay activity;

	DismissClickListener2(WaitingPay activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int arg1) {
		dialog.dismiss();
	}
}
