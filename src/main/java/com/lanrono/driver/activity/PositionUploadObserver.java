/*
 * Handles the reply to a passenger pickup-position upload that OrderSuccessHandler starts on codes
 * from 150 upward. Both callbacks hide the loading indicator. On success the passenger at
 * passengerIndex gets status 1 and the gallery adapter redraws; a failure shows the error text as
 * a toast.
 */
package com.lanrono.driver.activity;

import com.lanrono.driver.bean.ReturnMode;
import com.lanrono.driver.request.JsonUtil;
import com.lanrono.driver.net.NetManager.JSONObserver;
import com.lanrono.driver.util.ToastUtil;

import org.json.JSONObject;

class PositionUploadObserver implements JSONObserver {

	private final OrderSuccess activity;

	PositionUploadObserver(OrderSuccess activity) {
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
			// OrderSuccessHandler set passengerIndex before sending the request, so the status-1
			// mark lands on the passenger whose position was uploaded.
			activity.passengerList.get(activity.passengerIndex).setStatue(1);
			// Without this notify, the gallery would keep showing the old status until it is
			// rebuilt.
			activity.galleryAdapter.notifyDataSetChanged();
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
