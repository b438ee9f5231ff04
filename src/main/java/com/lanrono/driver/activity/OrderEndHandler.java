/*
 * Handler that ends the current shared ride on any message, whatever its code. It builds a
 * driver-demand request from the stored user key and id plus the activity's driverDemandId and
 * orderId. It posts this to the driverendposition action with endObserver as the callback, then
 * shows a loading message.
 */
package com.lanrono.driver.activity;

import android.os.Handler;
import android.os.Message;

import com.lanrono.driver.request.RequestJson;
import com.lanrono.driver.util.PreferenceUtil;
import com.lanrono.driver.util.RequestSender;

class OrderEndHandler extends Handler {

	private final OrderSuccess activity;

	OrderEndHandler(OrderSuccess activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		RequestSender sender = new RequestSender();
    	String request = RequestJson.buildDriverDemandJson(PreferenceUtil.get(activity.getApplicationContext(), "mUserKey", null),
    			PreferenceUtil.get(activity.getApplicationContext(), "mUserId", 0),
    			activity.driverDemandId, 
    			activity.orderId);
    	sender.send(activity.context, "driverendposition", request, activity.endObserver);
    	activity.showLoading(activity.context, "正在结束拼车...");
	}
}
