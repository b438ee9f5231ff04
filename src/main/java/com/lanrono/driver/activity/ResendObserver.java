/*
 * Handles the reply to WaitingAudit's resend request. The loading indicator is hidden on every
 * outcome. A successful reply shows a success toast and a failed reply shows the server's message.
 * A network failure only hides the indicator.
 */
package com.lanrono.driver.activity;

import com.lanrono.driver.bean.ReturnMode;
import com.lanrono.driver.net.NetManager.JSONObserver;
import com.lanrono.driver.request.JsonUtil;
import com.lanrono.driver.util.ToastUtil;

import org.json.JSONObject;

class ResendObserver implements JSONObserver {
	final WaitingAudit activity;

	ResendObserver(WaitingAudit activity) {
		this.activity = activity;
	}

	@Override
	public void onstart() {
		
	}

	@Override
	public void success(JSONObject result) {
		activity.dismissLoading();
		ReturnMode state = JsonUtil.fromJson(result.toString(), ReturnMode.class);
		if (state.getSuccess()) {
			ToastUtil.show(activity.context, "重新发送成功");
		} else {
			ToastUtil.show(activity.context, state.getMsg());
		}
	}

	@Override
	public void failure(String msg) {
		activity.dismissLoading();
	}

	@Override
	public void success(String result) {
		
	}
}
