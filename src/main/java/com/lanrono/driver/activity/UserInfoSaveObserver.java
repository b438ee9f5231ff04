/*
 * Reply handler for UserInfo's save request: a loading dialog covers the request, and the server
 * or failure message is shown afterwards.
 */
package com.lanrono.driver.activity;

import com.lanrono.driver.bean.ReturnMode;
import com.lanrono.driver.net.NetManager.JSONObserver;
import com.lanrono.driver.request.JsonUtil;
import com.lanrono.driver.util.ToastUtil;

import org.json.JSONObject;

/**
 * Reply to saving the profile: the server message is shown, and the screen closes on success.
 */
class UserInfoSaveObserver implements JSONObserver {
	final UserInfo info;

	UserInfoSaveObserver(UserInfo info) {
		this.info = info;
	}

	@Override
	public void onstart() {
		info.showLoading(info.context, "正在保存...");
	}

	@Override
	public void success(JSONObject json) {
		info.dismissLoading();
		ReturnMode mode = JsonUtil.fromJson(json.toString(), ReturnMode.class);
		// The server message is shown for both outcomes, before the success check.
		ToastUtil.show(info.context, mode.getMsg());
		if (mode.getSuccess()) {
			// Only a successful save closes the screen, so after a rejected save the edits remain
			// on screen.
			info.finish();
		}
	}

	@Override
	public void success(String result) {
	}

	@Override
	public void failure(String msg) {
		info.dismissLoading();
		ToastUtil.show(info.context, msg);
	}
}
