/*
 * Handles the driverworkstate reply. On success the view shows the toast for the requested state
 * and OrderHelper reloads the page; refusals and network failures show their message.
 */
package com.lanrono.driver.presenter;

import com.lanrono.driver.bean.ReturnMode;
import com.lanrono.driver.net.NetManager.JSONObserver;
import com.lanrono.driver.request.JsonUtil;

import org.json.JSONObject;

/**
 * 出车/收车返回：成功时提示并刷新首页
 */
class WorkStateObserver implements JSONObserver {
	final OrderHelper helper;
	/**
	 * The state that was requested (1 or 2), captured when the request is sent because it is not
	 * read from the reply.
	 */
	private final int state;

	WorkStateObserver(OrderHelper helper, int state) {
		this.helper = helper;
		this.state = state;
	}

	@Override
	public void onstart() {
	}

	@Override
	public void success(JSONObject json) {
		ReturnMode mode = JsonUtil.fromJson(json.toString(), ReturnMode.class);
		if (mode.getSuccess()) {
			helper.view.showCustomToast(state);
			helper.refresh();
		} else {
			helper.view.showMessage(mode.getMsg());
		}
	}

	@Override
	public void success(String result) {
	}

	@Override
	public void failure(String msg) {
		helper.view.showMessage(msg);
	}
}
