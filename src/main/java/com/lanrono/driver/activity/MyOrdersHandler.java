/*
 * Turns the adapter's submit messages into the activity's loading dialog, shown and dismissed on
 * the thread that runs this handler. Messages with any other code are ignored.
 */
package com.lanrono.driver.activity;

import android.os.Handler;
import android.os.Message;

/**
 * OrderAdapter 的消息：120 开始提交到达，130 提交结束
 */
class MyOrdersHandler extends Handler {
	final MyOrders activity;

	MyOrdersHandler(MyOrders activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 120) {
			activity.showLoading(activity.context, "正在提交...");
		} else if (msg.what == 130) {
			activity.dismissLoading();
		}
	}
}
