/*
 * Drives the view through a code request. onstart shows the sending state, and both reply paths
 * end it with the message; then success starts the countdown, or failure reports the error.
 */
package com.lanrono.driver.presenter;

import com.lanrono.driver.bean.ReturnMode;
import com.lanrono.driver.net.NetManager;
import com.lanrono.driver.request.JsonUtil;

import org.json.JSONObject;

/**
 * The "sendsms" reply: a sent code clears the code field and starts the countdown.
 */
class SendCodeObserver implements NetManager.JSONObserver {
	final SendCodePresenter presenter;

	SendCodeObserver(SendCodePresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onstart() {
		presenter.view.onResult(true, "正在发送验证码...");
	}

	@Override
	public void success(String result) {
	}

	@Override
	public void success(JSONObject result) {
		ReturnMode mode = JsonUtil.fromJson(result.toString(), ReturnMode.class);
		presenter.view.onResult(false, mode.getMsg());
		if (mode.getSuccess()) {
			// Clears any code typed earlier so the field is empty for the new one.
			presenter.codeEdit.setText("");
			presenter.view.startCountdown();
		} else {
			presenter.view.onFailure(mode.getMsg());
		}
	}

	@Override
	public void failure(String error) {
		presenter.view.onResult(false, error);
		presenter.view.onFailure(error);
	}
}
