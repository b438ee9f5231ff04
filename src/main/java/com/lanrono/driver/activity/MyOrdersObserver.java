/*
 * Handles each order page reply for MyOrders. Every callback except onstart clears the loading
 * flag. The JSON reply then decides hasMore, the empty view, and whether the adapter is created or
 * extended.
 */
package com.lanrono.driver.activity;

import com.lanrono.driver.Entity.Order;
import com.lanrono.driver.bean.ReturnMode;
import com.lanrono.driver.net.NetManager.JSONObserver;
import com.lanrono.driver.request.JsonUtil;
import com.lanrono.driver.ui.OrderAdapter;
import com.lanrono.driver.util.ToastUtil;

import org.json.JSONObject;

import java.util.List;

/**
 * 订单列表返回：第一页建立列表，之后的页追加
 */
class MyOrdersObserver implements JSONObserver {
	final MyOrders activity;

	MyOrdersObserver(MyOrders activity) {
		this.activity = activity;
	}

	@Override
	public void onstart() {
	}

	@Override
	public void success(JSONObject json) {
		activity.loading = false;
		ReturnMode mode = JsonUtil.fromJson(json.toString(), ReturnMode.class);
		// A reply that is not a success, or that has no Data, leaves orders null and is handled
		// like an empty page.
		List orders = null;
		if (mode.getSuccess() && mode.getData() != null) {
			orders = JsonUtil.parseList(mode.getData().toString(), Order.class);
		}
		// A short page ends paging. With PAGE_SIZE 20, a reply of 7 orders sets hasMore to false,
		// while exactly 20 keeps it true, so one more page is requested.
		if (orders == null || orders.size() < MyOrders.PAGE_SIZE) {
			activity.hasMore = false;
		}
		if (orders == null || orders.size() == 0) {
			// The empty view replaces the list only when nothing has been shown yet. An empty
			// later page leaves the loaded orders visible.
			if (activity.adapter == null) {
				activity.showEmpty();
			}
			return;
		}
		if (activity.adapter == null) {
			activity.adapter = new OrderAdapter(activity, orders, activity.listView, activity.handler);
			activity.listView.setAdapter(activity.adapter);
		} else {
			activity.adapter.appendOrders(orders);
			activity.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void success(String result) {
		activity.loading = false;
	}

	@Override
	public void failure(String msg) {
		activity.loading = false;
		ToastUtil.show(activity.context, msg);
		if (activity.adapter == null) {
			activity.showEmpty();
		}
	}
}
