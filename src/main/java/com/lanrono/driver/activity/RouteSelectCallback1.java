/*
 * Handles the server reply to a route submitted from SelectRoute1. A failure shows the error as a
 * short toast, then hides the loading dialog. A JSON reply hides the dialog first and, on success,
 * returns result code 10 with an empty intent before finishing.
 */
package com.lanrono.driver.activity;

import android.content.Intent;

import com.lanrono.driver.bean.ReturnMode;
import com.lanrono.driver.net.NetManager.JSONObserver;
import com.lanrono.driver.request.JsonUtil;
import com.lanrono.driver.util.ToastUtil;

import org.json.JSONObject;

class RouteSelectCallback1 implements JSONObserver {
	final SelectRoute1 selectRoute1;
	RouteSelectCallback1(SelectRoute1 selectRoute1) {
		super();
		this.selectRoute1 = selectRoute1;
	}

	@Override
	public void failure(String error) {
		ToastUtil.showShortToast(selectRoute1.getApplicationContext(), error);
		selectRoute1.dismissLoading();
	}

	@Override
	public void onstart() {
	}

	@Override
	public void success(String json) {
	}

	@Override
	public void success(JSONObject json) {
		selectRoute1.dismissLoading();
		ReturnMode mode = JsonUtil.fromJson(json.toString(), ReturnMode.class);
		// Unboxing throws on a missing success flag; a false flag leaves SelectRoute1 open and
		// shows nothing.
		if (mode.getSuccess()) {
			Intent intent = new Intent();
			selectRoute1.setResult(10, intent);
			selectRoute1.finish();
		}

	}
};
