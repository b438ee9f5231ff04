/*
 * Handles the getdriverinfo reply for PersonalCenter. It decodes the envelope, then the Data part
 * into a UserInfoModel, fills the name and company, and starts a background AvatarLoadTask when
 * the reply has a picture address. Failure and string replies are ignored, so the header stays
 * blank.
 */
package com.lanrono.driver.activity;

import com.lanrono.driver.bean.ReturnMode;
import com.lanrono.driver.bean.UserInfoModel;
import com.lanrono.driver.net.NetManager.JSONObserver;
import com.lanrono.driver.request.JsonUtil;

import org.json.JSONObject;

/**
 * 司机资料返回：显示姓名、公司，并在后台加载头像
 */
class PersonalCenterObserver implements JSONObserver {
	final PersonalCenter activity;

	PersonalCenterObserver(PersonalCenter activity) {
		this.activity = activity;
	}

	@Override
	public void onstart() {
	}

	@Override
	public void success(JSONObject json) {
		ReturnMode mode = JsonUtil.fromJson(json.toString(), ReturnMode.class);
		// An unsuccessful reply or a missing Data object leaves the views untouched.
		if (mode.getSuccess() && mode.getData() != null) {
			UserInfoModel info = JsonUtil.fromJson(mode.getData().toString(), UserInfoModel.class);
			activity.nameText.setText(info.getName());
			activity.companyText.setText(info.getCompany());
			// A null or empty picture address starts no thread.
			if (info.getDriverPic() != null && !info.getDriverPic().equals("")) {
				new Thread(new AvatarLoadTask(activity, info.getDriverPic())).start();
			}
		}
	}

	@Override
	public void success(String result) {
	}

	@Override
	public void failure(String msg) {
	}
}
