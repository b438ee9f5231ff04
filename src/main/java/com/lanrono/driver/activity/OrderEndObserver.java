/*
 * Handles the reply to the end-ride request from OrderSuccess. Both callbacks hide the loading
 * indicator. A successful reply resets the app-wide status and closes the screen, a false flag
 * does nothing more, and a network failure shows the error text as a toast.
 */
package com.lanrono.driver.activity;

import com.lanrono.driver.app.AppContext;
import com.lanrono.driver.bean.ReturnMode;
import com.lanrono.driver.request.JsonUtil;
import com.lanrono.driver.net.NetManager.JSONObserver;
import com.lanrono.driver.util.ToastUtil;

import org.json.JSONObject;

class OrderEndObserver implements JSONObserver {

	private final OrderSuccess activity;

	OrderEndObserver(OrderSuccess activity) {
		this.activity = activity;
	}

	@Override
	public void onstart() {

	}

	@Override
	public void success(JSONObject json) {
		activity.dismissLoading();
		ReturnMode mode = JsonUtil.fromJson(json.toString(), ReturnMode.class);
		if (mode.getSuccess()) {
			// AppContext.status is a static field, so any code reading it after this point sees 0.
			AppContext.status = 0;
			activity.finish();
		}
	}

	@Override
	public void failure(String err) {
		activity.dismissLoading();
		ToastUtil.show(activity.context, err);
	}

	@Override
	public void success(String str) {

	}

}
