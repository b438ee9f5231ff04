/*
 * Closes the customer-service dialog from RegisterMainServiceDialogClickListener when that
 * dialog's negative button is pressed.
 */
package com.lanrono.driver.activity;

import android.content.DialogInterface;

class RegisterMainDialCancelListener implements DialogInterface.OnClickListener {

	final RegisterMainServiceDialogClickListener parent;
	
	RegisterMainDialCancelListener(RegisterMainServiceDialogClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
