/*
 * Handles the reply to CheckCodePresenter.check. Both the JSON path and the failure path first
 * hide the progress that check showed, then either move on or pass the error text to the view.
 */
package com.lanrono.driver.presenter;

import com.lanrono.driver.bean.ReturnMode;
import com.lanrono.driver.net.NetManager;
import com.lanrono.driver.request.JsonUtil;

import org.json.JSONObject;

/**
 * The "checkcode" reply: a matching code goes on to the new-password screen.
 */
class CheckCodeObserver implements NetManager.JSONObserver {
	final CheckCodePresenter presenter;

	CheckCodeObserver(CheckCodePresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onstart() {
	}

	@Override
	public void success(String result) {
	}

	@Override
	public void success(JSONObject result) {
		// Runs before parsing so the progress is gone even when the server rejects the code.
		presenter.view.onCodeResult(false, null);
		ReturnMode mode = JsonUtil.fromJson(result.toString(), ReturnMode.class);
		if (mode.getSuccess()) {
			presenter.view.goToSetNewPassword();
		} else {
			presenter.view.onFailure(mode.getMsg());
		}
	}

	@Override
	public void failure(String error) {
		presenter.view.onCodeResult(false, null);
		presenter.view.onFailure(error);
	}
}
