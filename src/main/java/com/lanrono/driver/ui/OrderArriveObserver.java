/*
 * Continues an arrival report after the coordinate upload: only the JSONObject success overload
 * sends the next request, using owner.owner, the adapter, for both the context and the observer.
 */
package com.lanrono.driver.ui;

import com.lanrono.driver.Entity.Order;
import com.lanrono.driver.net.NetManager.JSONObserver;
import com.lanrono.driver.request.RequestJson;
import com.lanrono.driver.util.RequestSender;

import org.json.JSONObject;

/**
 * Chains the second request: the order request is sent only after the coordinate upload succeeds.
 */
class OrderArriveObserver implements JSONObserver {

	final OrderArriveClickListener owner;
	private final Order order;

	OrderArriveObserver(OrderArriveClickListener owner, Order order) {
		this.owner = owner;
		this.order = order;
	}

	@Override
	public void onstart() {

	}

	/**
	 * Left empty, so a success delivered here starts no order request.
	 */
	@Override
	public void success(String result) {

	}

	@Override
	public void success(JSONObject result) {
			RequestSender sender = new RequestSender();
			// The order id comes from the Order captured by the click listener.
			String json = RequestJson.buildOrderIdJson(order.getID());
			// The reply goes to the adapter's shared observer, not back to this one.
			sender.send(owner.owner.context, "orderdaomudidi", json, owner.owner.observer);  
	}

	/**
	 * A failed coordinate upload sends no order request; it ends as a failed order request does.
	 */
	@Override
	public void failure(String result) {
		owner.owner.observer.failure(result);
	}

}
