/*
 * On a successful user-info reply, parses Data into a UserInfoModel, stores it on UserInfoAll and
 * displays it with showUserInfo(). Unsuccessful replies and failures change nothing.
 */
package com.lanrono.driver.activity;

import com.lanrono.driver.bean.ReturnMode;
import com.lanrono.driver.bean.UserInfoModel;
import com.lanrono.driver.net.NetManager.JSONObserver;
import com.lanrono.driver.request.JsonUtil;

import org.json.JSONObject;

class UserInfoObserver implements JSONObserver {

	final UserInfoAll userInfoAll;

	UserInfoObserver(UserInfoAll all) {
		this.userInfoAll = all;
	}

	@Override
	public void success(JSONObject obj) {
		ReturnMode rm = JsonUtil.fromJson(obj.toString(), ReturnMode.class);
		if (rm.getSuccess()) {
			// The model is stored before showUserInfo() runs, so the field and the display hold
			// the same model.
			userInfoAll.userInfo = JsonUtil.fromJson(rm.getData().toString(), UserInfoModel.class);
			userInfoAll.showUserInfo(userInfoAll.userInfo);
		}
	}

	@Override
	public void success(String result) {
	}

	@Override
	public void onstart() {
	}

	@Override
	public void failure(String result) {
	}
}
