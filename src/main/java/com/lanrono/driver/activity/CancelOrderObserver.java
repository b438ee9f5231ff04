/*
 * Handles the network callbacks for an order-cancellation request on the CancelOrder screen.
 * onstart shows a "sending" loading dialog, and failure and both success paths dismiss it. A
 * failure toasts its message, while a JSON reply closes the screen only when its success flag is
 * set.
 */
package com.lanrono.driver.activity;

import com.lanrono.driver.app.AppContext;
import com.lanrono.driver.bean.ReturnMode;
import com.lanrono.driver.net.NetManager;
import com.alibaba.fastjson.JSON;

import org.json.JSONObject;

class CancelOrderObserver implements NetManager.JSONObserver {
	final CancelOrder cancelOrder;

	CancelOrderObserver(CancelOrder cancelOrder) {
		this.cancelOrder = cancelOrder;
	}

	@Override
	public void failure(String msg) {
		cancelOrder.dismissLoading();
		AppContext.showToast(cancelOrder.context, msg);
	}

	@Override
	public void onstart() {
		cancelOrder.showLoading(cancelOrder.context, "正在发送...");
	}

	@Override
	public void success(JSONObject result) {
		cancelOrder.dismissLoading();
		// The reply is parsed with fastjson into ReturnMode; a false flag leaves the screen open
		// and shows no message.
		ReturnMode rs = JSON.parseObject(result.toString(), ReturnMode.class);
		if (rs.getSuccess()) {
			cancelOrder.finish();
		}
	}

	@Override
	public void success(String result) {
		cancelOrder.dismissLoading();
	}
}
