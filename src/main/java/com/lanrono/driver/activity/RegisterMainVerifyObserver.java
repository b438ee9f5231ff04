/*
 * Handles the reply to the verify request. A successful ReturnMode shows its message and moves on
 * through openLicenseInfo. A refusal or network failure only shows a toast, and the user stays on
 * this screen.
 */
package com.lanrono.driver.activity;

import com.lanrono.driver.bean.ReturnMode;
import com.lanrono.driver.net.NetManager.JSONObserver;
import com.lanrono.driver.request.JsonUtil;
import com.lanrono.driver.util.ToastUtil;

import org.json.JSONObject;

class RegisterMainVerifyObserver implements JSONObserver {

	final RegisterMain activity;

	RegisterMainVerifyObserver(RegisterMain activity) {
		this.activity = activity;
	}

	@Override
	public void success(JSONObject json) {
		// dismissLoading runs on every outcome except onstart, which calls showLoading with the verifying text.
		activity.dismissLoading();
		ReturnMode returnMode = JsonUtil.fromJson(json.toString(),
				ReturnMode.class);
		if (returnMode.getSuccess()) {
			ToastUtil.a(activity.getApplicationContext(),
					returnMode.getMsg());
			activity.openLicenseInfo();
		} else {
			ToastUtil.b(activity.getApplicationContext(),
					returnMode.getMsg());
		}
	}

	@Override
	public void success(String content) {
		// A plain-string reply closes the loading view without showing any message.
		activity.dismissLoading();
	}

	@Override
	public void onstart() {
		activity.showLoading(activity.context, "正在验证");
	}

	@Override
	public void failure(String content) {
		activity.dismissLoading();
		ToastUtil.b(activity.context, content);
	}
}
