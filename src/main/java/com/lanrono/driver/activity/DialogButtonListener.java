/*
 * Click listener for WaitingPay dialog buttons, chosen by an action code fixed at construction.
 * Code 1 sends the start-trip request and shows a loading indicator. Codes 3 and 10 close the
 * dialog and the activity. Codes 2, 4, 5 and 8 only close the dialog, and any other code leaves it
 * open.
 */
package com.lanrono.driver.activity;

import android.app.Dialog;
import android.view.View;

import com.lanrono.driver.request.RequestJson;
import com.lanrono.driver.util.PreferenceUtil;
import com.lanrono.driver.util.RequestSender;

class DialogButtonListener implements View.OnClickListener{
	final WaitingPay activity;

	private final int action;
	private final Dialog dialog;

	DialogButtonListener(WaitingPay activity, int action, Dialog dialog) {
		this.activity = activity;
		this.action = action;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View arg0) {
		if (this.action == 1) {
			RequestSender sender = new RequestSender();
			// driverState and pageState must already hold the DriverDemandID and MainTravelID that
			// PayListObserver reads. Otherwise the request carries whatever those fields held
			// before.
			String param = RequestJson.buildDriverDemandJson(PreferenceUtil.getString(
							activity.getApplicationContext(), "mUserKey",
							null),
					PreferenceUtil.getInt(activity.getApplicationContext(), "mUserId", 0), activity.driverState, activity.pageState);

			// The reply goes to statusObserver. The loading indicator is shown only after the
			// request is handed to the sender.
			sender.send(activity.context,
					"driverclickstartravel", param, activity.statusObserver);
			activity.showLoading(activity.context, "正在开始行程...");
			this.dialog.cancel();
		} else if ((this.action == 2) || (this.action == 5)) {
			this.dialog.cancel();
		} else if (this.action == 3) {
			// Action 3 cancels the dialog and finishes the activity, as action 10 does.
			this.dialog.cancel();
			activity.finish();
		} else if ((this.action == 8) || (this.action == 4)) {
			this.dialog.cancel();
		} else if (this.action == 10 ) {
			this.dialog.cancel();
			activity.finish();
		}
	}
}
