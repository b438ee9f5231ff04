package com.lanrono.driver.activity;

import android.content.Intent;

import com.lanrono.driver.app.AppContext;
import com.lanrono.driver.bean.ReturnMode;
import com.lanrono.driver.net.NetManager.JSONObserver;
import com.lanrono.driver.request.JsonUtil;

import org.json.JSONObject;

/**
 * Handles the start-trip reply, or its failure, and hides the loading indicator shown when the
 * request was sent.
 */
class StartTripObserver implements JSONObserver {
	final WaitingPay activity;

	StartTripObserver(WaitingPay activity) {
		this.activity = activity;
	}

	@Override
	public void onstart() {
	}

	@Override
	public void success(JSONObject result) {
		ReturnMode mode = JsonUtil.fromJson(result.toString(), ReturnMode.class);
		activity.dismissLoading();
		// 根据请求状态的成功与否-进行跳转下一页面
		if (mode.getSuccess()) {// 成功，则提示成功页面
			// AppContext.status is set before OrderSuccess opens and this screen finishes.
			AppContext.status = 1;
			Intent intent = new Intent(activity.context, OrderSuccess.class);
			activity.startActivity(intent);
			activity.finish();
		} else {// 失败，则弹出相关的提示框
			// The server message is stored on the activity before dialog 10 is shown.
			activity.message = mode.getMsg();
			activity.showTipDialog(10);
		}
	}

	@Override
	public void failure(String msg) {
		activity.dismissLoading();
		AppContext.showToast(activity.context, msg);
	}

	@Override
	public void success(String result) {

	}
}
