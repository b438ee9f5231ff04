package com.lanrono.driver.ui;

import com.lanrono.driver.Entity.Order;
import com.lanrono.driver.app.AppContext;
import com.lanrono.driver.net.NetManager.JSONObserver;

import java.text.ParseException;
import java.util.Date;

import org.json.JSONObject;

/**
 * Handles the reply to the order request sent after an arrival. It removes the arrived row and
 * refreshes the list.
 */
class OrderUpdateObserver implements JSONObserver {

	final OrderAdapter owner;

	OrderUpdateObserver(OrderAdapter adapter) {
		owner = adapter;
	}

	@Override
	public void onstart() {}

	@Override
	public void success(String result) {}
	
	@Override
	public void success(JSONObject result) {
		// Drops the row whose index OrderArriveClickListener stored in arrivePosition.
		owner.orders.remove(owner.arrivePosition);
		try {
			// firstDay is recomputed from the new first order's creation time. On an empty list it
			// keeps its old value.
			if(owner.orders.size() > 0) {
				Order order = (Order) owner.orders.get(0);
				Date date = owner.dateTimeFormat.parse(order.getCreateTime());
				owner.firstDay = owner.dayFormat.format(date);
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		owner.notifyDataSetChanged();
		// Both success and failure send 130, so the handler hears that the request ended either
		// way.
		owner.handler.sendEmptyMessage(130);
	}

	@Override
	public void failure(String result) {
		AppContext.showToast(owner.context, result);
		owner.handler.sendEmptyMessage(130);
	}

}
