/*
 * Receives the callbacks for a fixednopay request on WaitingPay. Only the JSON success callback
 * acts, reading the flag through ReturnMode, while the start, failure and string callbacks are
 * empty.
 */
package com.lanrono.driver.activity;

import com.lanrono.driver.bean.ReturnMode;
import com.lanrono.driver.net.NetManager.JSONObserver;
import com.lanrono.driver.request.JsonUtil;

import org.json.JSONObject;

/**
 * Reply to "fixednopay": shows tip dialog 3 only when the reply reports success. Other outcomes
 * show nothing.
 */
class FixedNoPayObserver implements JSONObserver {
	final WaitingPay activity;

	FixedNoPayObserver(WaitingPay activity) {
		this.activity = activity;
	}

	@Override
	public void onstart() {

	}

	@Override
	public void success(JSONObject result) {
		// The whole reply is parsed again into ReturnMode, and only its success flag is read.
		ReturnMode returnMode = JsonUtil.fromJson(result.toString(), ReturnMode.class);
		if (returnMode.getSuccess())
			this.activity.showTipDialog(3);
	}

	@Override
	public void success(String result) {

	}

	@Override
	public void failure(String msg) {

	}
}
