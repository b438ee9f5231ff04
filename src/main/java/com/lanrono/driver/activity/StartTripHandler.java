/*
 * Handler that ignores the message code and, on any message, sends the start-trip request for
 * WaitingPay. The request carries the stored user key and id with driverState and pageState. The
 * reply goes to statusObserver, and a loading indicator is shown while it is pending.
 */
package com.lanrono.driver.activity;

import android.os.Handler;
import android.os.Message;

import com.lanrono.driver.request.RequestJson;
import com.lanrono.driver.util.PreferenceUtil;
import com.lanrono.driver.util.RequestSender;

class StartTripHandler extends Handler{
	final WaitingPay activity;

	StartTripHandler(WaitingPay activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		RequestSender sender = new RequestSender();
		String param = RequestJson.buildDriverDemandJson(PreferenceUtil.getString(activity.getApplicationContext(),
				"mUserKey", null), PreferenceUtil.getInt(activity.getApplicationContext(),
				"mUserId", 0), activity.driverState, activity.pageState);

		sender.send(activity.context, "driverclickstartravel", param,
				activity.statusObserver);
		activity.showLoading(activity.context, "正在开始行程...");
	}
}
