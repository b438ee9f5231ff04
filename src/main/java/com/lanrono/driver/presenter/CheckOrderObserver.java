/*
 * Fills OrderHelper's shared orders list from the getcheckorders reply and shows it on the home
 * page.
 */
package com.lanrono.driver.presenter;

import com.lanrono.driver.bean.OrderCheckMode;
import com.lanrono.driver.bean.ReturnMode;
import com.lanrono.driver.net.NetManager.JSONObserver;
import com.lanrono.driver.request.JsonUtil;

import org.json.JSONObject;

/**
 * getcheckorders 返回：被抢走或乘客取消的订单，放进首页列表
 */
class CheckOrderObserver implements JSONObserver {
	final OrderHelper helper;

	CheckOrderObserver(OrderHelper helper) {
		this.helper = helper;
	}

	@Override
	public void onstart() {
	}

	@Override
	public void success(JSONObject json) {
		ReturnMode mode = JsonUtil.fromJson(json.toString(), ReturnMode.class);
		if (mode.getSuccess() && mode.getData() != null) {
			// The list is cleared and refilled in place so the object the view holds stays the
			// same; an empty reply leaves it empty without telling the view.
			helper.orders.clear();
			helper.orders.addAll(JsonUtil.parseList(mode.getData().toString(), OrderCheckMode.class));
			if (helper.orders.size() > 0) {
				helper.view.showOrders(helper.orders);
			}
		}
	}

	@Override
	public void success(String result) {
	}

	@Override
	public void failure(String msg) {
	}
}
