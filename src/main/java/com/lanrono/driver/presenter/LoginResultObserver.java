/*
 * On a successful login reply, it saves the user key, the user ID and the typed phone in
 * preferences, refreshes the location service if one exists, and tells the view. A server refusal
 * goes through the same failure path as a network error, which ends the progress state and reports
 * the text.
 */
package com.lanrono.driver.presenter;

import com.lanrono.driver.app.AppContext;
import com.lanrono.driver.bean.ReturnMode;
import com.lanrono.driver.net.NetManager;
import com.lanrono.driver.request.JsonUtil;
import com.lanrono.driver.util.PreferenceUtil;
import com.alibaba.fastjson.JSON;

import org.json.JSONObject;

import java.util.Map;

/**
 * The "login" reply: stores the key, id and phone and opens the home page, or shows why it failed.
 */
class LoginResultObserver implements NetManager.JSONObserver {
	final LoginPresenter presenter;

	LoginResultObserver(LoginPresenter presenter) {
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
		ReturnMode mode = JsonUtil.fromJson(result.toString(), ReturnMode.class);
		if (mode.getSuccess()) {
			// The data object must hold "Key" and an integer "Id"; the cast to Integer relies on
			// fastjson having parsed Id as an int.
			Map data = JSON.parseObject(mode.getData().toString());
			PreferenceUtil.putString(presenter.context, "mUserKey", data.get("Key").toString());
			PreferenceUtil.putInt(presenter.context, "mUserId", (Integer) data.get("Id"));
			PreferenceUtil.putString(presenter.context, "phone", presenter.phone);
			// The location service is refreshed only after the key and ID are stored.
			if (AppContext.locationService != null) {
				AppContext.locationService.refresh();
			}
			presenter.view.onLoginSuccess();
		} else {
			failure(mode.getMsg());
		}
	}

	@Override
	public void failure(String error) {
		presenter.view.onLoginResult(false, error);
		presenter.view.onFailure(error);
	}
}
