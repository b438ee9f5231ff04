/*
 * Handles a MessageCenter reply that only needs a notice: on success the server's message is
 * shown, a refused reply shows nothing, and a failure shows a fixed connection text.
 */
package com.lanrono.driver.activity;

import com.lanrono.driver.bean.ReturnMode;
import com.lanrono.driver.net.NetManager.JSONObserver;
import com.lanrono.driver.request.JsonUtil;
import com.lanrono.driver.util.ToastUtil;

import org.json.JSONObject;

class MessageCenterStatusObserver implements JSONObserver {

	final MessageCenter messageCenter;

	MessageCenterStatusObserver(MessageCenter center) {
		super();
		this.messageCenter = center;
	}

	@Override
	public void success(String result) {
		messageCenter.dismissLoading();
	}

	@Override
	public void success(JSONObject json) {
		messageCenter.dismissLoading();
		ReturnMode returnMode = JsonUtil.fromJson(json.toString(),
				ReturnMode.class);
		boolean success = returnMode.getSuccess();
		if (success) {
			ToastUtil.showToast(messageCenter.context, returnMode.getMsg());
		}
	}

	@Override
	public void onstart() {
		// Unlike MessageCenterObserver, start hides any loading dialog instead of showing one, so
		// this request runs with no loading dialog shown.
		messageCenter.dismissLoading();
	}

	@Override
	public void failure(String msg) {
		messageCenter.dismissLoading();
		// Shows a fixed connection-failure text instead of msg.
		ToastUtil.showToast(messageCenter.context, "服务器连接失败！");
	}
}
