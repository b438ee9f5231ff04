/*
 * Opens the phone dialer prefilled with the customer-service number, using the activity reached
 * through the parent listener. ACTION_DIAL only fills in the number; the user still places the
 * call.
 */
package com.lanrono.driver.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class RegisterMainDialConfirmListener implements DialogInterface.OnClickListener {

	final RegisterMainServiceDialogClickListener parent;
	
	RegisterMainDialConfirmListener(RegisterMainServiceDialogClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Uri uri = Uri
				.parse("tel:4000012345");
		Intent intent = new Intent(
				Intent.ACTION_DIAL, uri);
		parent.activity.startActivity(intent);
	}
}
