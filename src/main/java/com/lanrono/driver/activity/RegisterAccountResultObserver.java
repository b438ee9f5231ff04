package com.lanrono.driver.activity;

import android.content.Intent;

import com.lanrono.driver.bean.ReturnMode;
import com.lanrono.driver.net.NetManager.JSONObserver;
import com.lanrono.driver.util.ToastUtil;
import com.alibaba.fastjson.JSON;

import org.json.JSONObject;

/**
 * Handles the account submission reply. Only a successful reply shows its message and closes the
 * screen.
 */
class RegisterAccountResultObserver implements JSONObserver {

	final RegisterAccountInfo activity;

	RegisterAccountResultObserver(RegisterAccountInfo activity) {
		this.activity = activity;
	}

	@Override
	public void success(JSONObject json) {
		ReturnMode returnMode = (ReturnMode) JSON.parseObject(
				json.toString(), ReturnMode.class);
		if (returnMode.getSuccess()) {
			String msg = returnMode.getMsg();
			ToastUtil.a(activity.context, msg);
			Intent intent = new Intent();
			// Result code 0 with an empty intent, so the caller gets no extras.
			activity.setResult(0, intent);
			activity.finish();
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

	}
}
