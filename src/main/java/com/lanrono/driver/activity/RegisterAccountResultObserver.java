package com.lanrono.driver.activity;

import android.content.Intent;

import com.lanrono.driver.bean.ReturnMode;
import com.lanrono.driver.net.NetManager.JSONObserver;
import com.lanrono.driver.util.ToastUtil;
import com.alibaba.fastjson.JSON;

import org.json.JSONObject;

/**
 * Handles the account submission reply. A successful reply shows its message and closes the screen;
 * a refusal or a network failure shows its message and the screen stays.
 */
class RegisterAccountResultObserver implements JSONObserver {

	final RegisterAccountInfo activity;

	RegisterAccountResultObserver(RegisterAccountInfo activity) {
		this.activity = activity;
	}

	@Override
	public void success(JSONObject json) {
		ReturnMode returnMode = JSON.parseObject(
				json.toString(), ReturnMode.class);
		if (returnMode.getSuccess()) {
			String msg = returnMode.getMsg();
			ToastUtil.a(activity.context, msg);
			Intent intent = new Intent();
			// Result code 0 with an empty intent, so the caller gets no extras.
			activity.setResult(0, intent);
			activity.finish();
		} else {
			ToastUtil.show(activity.context, returnMode.getMsg());
		}
	}

	@Override
	public void success(String content) {

	}

	@Override
	public void onstart() {

	}

	@Override
	public void failure(String content) {
		ToastUtil.show(activity.context, content);
	}
}
