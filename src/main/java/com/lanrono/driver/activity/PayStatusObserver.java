/*
 * Handles the reply that creates a payment order for PayBank. On success it parses the data with
 * fastjson and stores its "order" value on the activity as orderNo. When selectedIndex is 1 it
 * then calls payWithAlipay. A false flag sets orderNo to an empty string and starts nothing.
 */
package com.lanrono.driver.activity;

import com.lanrono.driver.bean.ReturnMode;
import com.lanrono.driver.request.JsonUtil;
import com.lanrono.driver.net.NetManager.JSONObserver;
import com.alibaba.fastjson.JSON;

import java.util.Map;

import org.json.JSONObject;

class PayStatusObserver implements JSONObserver {

	private final PayBank activity;

	PayStatusObserver(PayBank activity) {
		this.activity = activity;
	}

	@Override
	public void onstart() {

	}

	@Override
	public void success(JSONObject json) {
		ReturnMode mode = null;
		mode = (ReturnMode) JsonUtil.fromJson(json.toString(), ReturnMode.class);
		if (mode.getSuccess()) {
			Map<String, Object> data = JSON.parseObject(mode.getData()
					.toString());
			activity.orderNo = data.get("order").toString();
			// Other selectedIndex values only store the order number and start no payment here.
			if (activity.selectedIndex == 1) {
				activity.payWithAlipay();
			}
		} else {
			activity.orderNo = "";
		}
	}

	@Override
	public void failure(String err) {

	}

	@Override
	public void success(String str) {

	}

}
