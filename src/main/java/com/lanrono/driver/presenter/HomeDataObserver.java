/*
 * Handles the driverinit reply for the home page: it unpacks TodayData into the view's driver
 * header, statistics and work-state line, and opens a pending order once. A rejected key sends the
 * user to log in again; other server errors and network failures show their message.
 */
package com.lanrono.driver.presenter;

import com.lanrono.driver.Entity.TodayData;
import com.lanrono.driver.bean.ReturnMode;
import com.lanrono.driver.net.NetManager.JSONObserver;
import com.lanrono.driver.request.JsonUtil;

import org.json.JSONObject;

/**
 * driverinit 返回：把司机信息和今日数据交给首页
 */
class HomeDataObserver implements JSONObserver {
	final OrderHelper helper;

	HomeDataObserver(OrderHelper helper) {
		this.helper = helper;
	}

	@Override
	public void onstart() {
	}

	@Override
	public void success(JSONObject json) {
		ReturnMode mode = JsonUtil.fromJson(json.toString(), ReturnMode.class);
		if (mode.getSuccess()) {
			// A successful reply without data leaves both the page and firstLoad unchanged.
			if (mode.getData() == null) {
				return;
			}
			TodayData data = JsonUtil.fromJson(mode.getData().toString(), TodayData.class);
			helper.view.setDriverInfo(data.getName(), data.getHead());
			helper.view.setLevel(data.getTitle());
			helper.view.setRates(data.getAvgResponse(), data.getSuccessRate(), data.getOnTimeRate());
			helper.view.setOrderCount(data.getInYueYuOrder() + "");
			helper.view.setMoney(data.getZhuanQian());
			helper.view.setUnfinishedOrderCount(data.getWeiWanOrder());
			helper.view.setTaskCount(data.getZhuanQian());
			helper.view.setFirstCount(data.getStarHour());
			helper.view.setSecondCount(data.getEndHour());
			helper.view.setThirdCount(data.getMaxMoney());
			// The hours form the range shown, so 8 and 18 give "8:00-18:00".
			helper.view.showWorkState(data.getState(), data.getStarHour() + ":00-" + data.getEndHour() + ":00");
			// An order ID of 0 means there is no order to open. firstLoad is cleared after any
			// successful load, so later refreshes never reopen the order.
			if (helper.firstLoad && data.getOrderData() != null && data.getOrderData().getID() != 0) {
				helper.view.openOrder(data.getOrderData());
			}
			helper.firstLoad = false;
		} else if ("AppKey错误".equals(mode.getMsg())) {
			helper.view.onLoginExpired();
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
