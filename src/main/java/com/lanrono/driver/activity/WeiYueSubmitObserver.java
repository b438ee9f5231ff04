/*
 * Handles the reply to the insurance claim submitted from the WeiYue screen. A loading dialog is
 * shown on start and dismissed on each outcome. A successful reply toasts a confirmation and
 * closes the screen. An unsuccessful one toasts the server's message and leaves the screen open.
 */
package com.lanrono.driver.activity;

import com.lanrono.driver.bean.ReturnMode;
import com.lanrono.driver.request.JsonUtil;
import com.lanrono.driver.net.NetManager;
import com.lanrono.driver.util.ToastUtil;

import org.json.JSONObject;

class WeiYueSubmitObserver implements NetManager.JSONObserver {
	final WeiYue weiYue;

	WeiYueSubmitObserver(WeiYue weiYue) {
		this.weiYue = weiYue;
	}

	@Override
	public void failure(String msg) {
		// A network failure hides the loading dialog and shows its message.
		weiYue.dismissLoading();
		ToastUtil.showLong(weiYue.pageContext, msg);
	}

	@Override
	public void onstart() {
		weiYue.showLoading(weiYue.pageContext, "正在提交申请...");
	}

	@Override
	public void success(JSONObject result) {
		weiYue.dismissLoading();
		ReturnMode rs = JsonUtil.fromJson(result.toString(), ReturnMode.class);
		if (rs.getSuccess()) {
			ToastUtil.showLong(weiYue.pageContext, "申请提交成功！");
			weiYue.finish();
		} else {
			ToastUtil.showLong(weiYue.pageContext, rs.getMsg());
		}
	}

	@Override
	public void success(String result) {
		weiYue.dismissLoading();
	}

}
