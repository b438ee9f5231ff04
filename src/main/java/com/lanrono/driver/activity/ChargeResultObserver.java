/*
 * Receives the server reply to a balance top-up for the BalanceCharge screen. Both the JSON
 * success and the failure callbacks first hide the loading indicator. Only a reply whose success
 * flag is set shows a toast and closes the screen; otherwise the user stays on the screen with no
 * message.
 */
package com.lanrono.driver.activity;

import com.lanrono.driver.bean.ReturnMode;
import com.lanrono.driver.request.JsonUtil;
import com.lanrono.driver.net.NetManager.JSONObserver;
import com.lanrono.driver.util.ToastUtil;

import org.json.JSONObject;

class ChargeResultObserver implements JSONObserver {

	private final BalanceCharge activity;

	ChargeResultObserver(BalanceCharge activity) {
		this.activity = activity;
	}

	@Override
	public void onstart() {

	}

	@Override
	public void success(JSONObject json) {
		activity.dismissLoading();
		ReturnMode mode = JsonUtil.fromJson(json.toString(), ReturnMode.class);
		if (mode.getSuccess()) {
			ToastUtil.show(activity.context, "充值成功");
			activity.finish();
		}
	}

	@Override
	public void failure(String err) {
		activity.dismissLoading();
	}

	@Override
	public void success(String str) {

	}

}
