/*
 * Closes the price dialog, then asks the presenter to plan a route from its stored start and end
 * coordinates, but only when both place fields hold text. Otherwise it shows a toast asking for
 * both places. The coordinates come from the presenter, not from the field text.
 */
package com.lanrono.driver.activity;

import android.view.View;

import com.amap.api.navi.model.NaviLatLng;
import com.lanrono.driver.util.ToastUtil;

class SetPriceRouteClickListener implements View.OnClickListener {
	final SetPrice setPrice;
	SetPriceRouteClickListener(SetPrice setPrice) {
		super();
		this.setPrice = setPrice;
	}
	@Override
	public void onClick(View v) {
		// Called without a null check, so priceDialog must exist before this listener can fire.
		setPrice.priceDialog.cancel();
		// The text is not trimmed, so a field holding only spaces counts as filled.
		if (!setPrice.startPlaceView.getText().toString().equals("") && !setPrice.endPlaceView.getText().toString().equals("")) {
			NaviLatLng startpoint = new NaviLatLng(setPrice.presenter.getStartLat(), setPrice.presenter.getStartLng());
			NaviLatLng endpoint = new NaviLatLng(setPrice.presenter.getEndLat(), setPrice.presenter.getEndLng());
			setPrice.presenter.planRoute(startpoint, endpoint);
		}
		else {
			ToastUtil.showToast(setPrice.context, "请填写完整起点和终点位置！");
		}
	}
};
