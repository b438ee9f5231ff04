package com.lanrono.driver.activity;

import com.lanrono.driver.bean.ReturnMode;
import com.lanrono.driver.net.NetManager.JSONObserver;
import com.lanrono.driver.request.JsonUtil;

import org.json.JSONObject;

/**
 * Shows tip dialog 3 only when the reply reports success. Other outcomes show nothing.
 */
class PayStatusObserver2 implements JSONObserver {
	final WaitingPay activity;

	PayStatusObserver2(WaitingPay activity) {
		this.activity = activity;
	}

	@Override
	public void onstart() {

	}

	@Override
	public void success(JSONObject result) {
		ReturnMode RequestState = JsonUtil.fromJson(result.toString(), ReturnMode.class);
		if (RequestState.getSuccess())
			this.activity.showTipDialog(3);
	}

	@Override
	public void success(String result) {

	}

	@Override
	public void failure(String msg) {

	}
}
