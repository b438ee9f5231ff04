/*
 * Handler for the order detail screen. On message 120, which OrderDetailObserver sends once
 * parsing ends, it builds a fresh adapter over the activity's orderItems and attaches it to the
 * list.
 */
package com.lanrono.driver.activity;

import android.os.Handler;
import android.os.Message;

import com.lanrono.driver.ui.OrderDetailAdapter;

class OrderDetailHandler extends Handler {

	private final Order_detail activity;

	OrderDetailHandler(Order_detail activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		if (msg.what == 120) {
			OrderDetailAdapter adapter = new OrderDetailAdapter(activity.context, activity.orderItems, activity.detailHandler);
			activity.listView.setAdapter(adapter);
		}
	}
}
