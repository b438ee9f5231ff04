/*
 * Fills the UserAuthentication screen from a user-info reply. Data is parsed into a UserInfoModel,
 * the name, avatar and company are shown, the info panel is made visible, and refreshView() runs.
 * Unsuccessful replies and network failures leave the screen unchanged.
 */
package com.lanrono.driver.activity;

import android.view.View;

import com.lanrono.driver.bean.ReturnMode;
import com.lanrono.driver.bean.UserInfoModel;
import com.lanrono.driver.net.NetManager.JSONObserver;
import com.lanrono.driver.request.JsonUtil;

import org.json.JSONObject;

class UserAuthInfoObserver implements JSONObserver {

	final UserAuthentication authentication;

	UserAuthInfoObserver(UserAuthentication authentication) {
		this.authentication = authentication;
	}

	@Override
	public void success(JSONObject obj) {
		ReturnMode rm = JsonUtil.fromJson(obj.toString(), ReturnMode.class);
		if (rm.getSuccess()) {
			// Data is turned into text with toString() and then parsed again, so a null Data
			// throws here.
			authentication.userInfoModel = JsonUtil.fromJson(rm.getData().toString(),
					UserInfoModel.class);
			authentication.nameView.setText(authentication.userInfoModel.getName());
			authentication.loadImage(authentication.avatarView, authentication.userInfoModel.getDriverPic());
			authentication.companyView.setText(authentication.userInfoModel.getCompany());
			// The same model is kept in both userInfoModel and currentUserInfo, and both are set
			// before refreshView() runs so it sees the new data.
			authentication.currentUserInfo = authentication.userInfoModel;
			authentication.infoLayout.setVisibility(View.VISIBLE);
			authentication.refreshView();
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
