/*
 * Shows the latest version reported by the server on the VersionCheck screen, with a label in
 * front. Otherwise it shows the server message or the failure text as a toast.
 */
package com.lanrono.driver.activity;

import com.lanrono.driver.bean.ReturnMode;
import com.lanrono.driver.net.NetManager.JSONObserver;
import com.lanrono.driver.request.JsonUtil;
import com.lanrono.driver.util.ToastUtil;

import org.json.JSONObject;

class VersionCheckObserver implements JSONObserver {

	final VersionCheck check;

	VersionCheckObserver(VersionCheck check) {
		this.check = check;
	}

	@Override
	public void success(JSONObject obj) {
		ReturnMode rm = JsonUtil.fromJson(obj.toString(), ReturnMode.class);
		if (rm.getSuccess()) {
			check.versionView.setText("最新版本：" + rm.getData().toString());
		} else {
			ToastUtil.show(check.getApplicationContext(), rm.getMsg());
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
		// Network failures use the activity context for the toast, while the server error above
		// uses the application context.
		ToastUtil.show(check.context, result);
	}
}
