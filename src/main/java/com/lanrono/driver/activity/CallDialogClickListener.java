/*
 * Handles the button of a dialog raised from OrderSuccess. It cancels the dialog first, then
 * either closes the screen or places a phone call, depending on the call type given at
 * construction.
 */
package com.lanrono.driver.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class CallDialogClickListener implements DialogInterface.OnClickListener {

	private final int callType;
	private final String phone;
	private final OrderSuccess activity;

	CallDialogClickListener(OrderSuccess activity, int callType, String phone) {
		this.activity = activity;
		this.callType = callType;
		this.phone = phone;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
		if (callType == 1) {//类型为1时关闭页面
			activity.finish();
		} else {
			if (!phone.equals("")) {
				// ACTION_CALL dials at once without showing the dialer, so the app needs the
				// call-phone permission for this to start.
				Intent contact = new Intent(Intent.ACTION_CALL,
						Uri.parse("tel:" + phone));
				activity.startActivity(contact);
			}
		}
	}

}
