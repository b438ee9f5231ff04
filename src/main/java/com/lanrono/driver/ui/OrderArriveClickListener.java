/*
 * One listener per order row. A click signals the handler, records the row position on the adapter
 * and starts the coordinate upload, whose observer continues with the order request.
 */
package com.lanrono.driver.ui;

import android.view.View;
import android.view.View.OnClickListener;

import com.lanrono.driver.Entity.Order;
import com.lanrono.driver.app.AppContext;
import com.lanrono.driver.request.RequestJson;
import com.lanrono.driver.util.PreferenceUtil;
import com.lanrono.driver.util.RequestSender;

/**
 * Reporting an arrival first uploads the driver's current coordinates. The order request
 * follows only from OrderArriveObserver.
 */
class OrderArriveClickListener implements OnClickListener {

	final OrderAdapter owner;
	private final int position;
	private final Order order;

	/**
	 * The order and position are fixed when the listener is built, not read at click time.
	 */
	OrderArriveClickListener(OrderAdapter owner, int position, Order order) {
		this.owner = owner;
		this.position = position;
		this.order = order;
	}

	@Override
	public void onClick(View v) {
		// 120 goes out before any request starts. OrderUpdateObserver sends the matching 130.
		owner.handler.sendEmptyMessage(120);
		// OrderUpdateObserver removes the row stored here once the order request succeeds.
		owner.arrivePosition = position;
		RequestSender sender = new RequestSender();
		// Missing preferences fall back to a null key and id 0.
		String key = PreferenceUtil.getString(owner.context, "mUserKey", null); 
		int id = PreferenceUtil.getInt(owner.context, "mUserId", 0);
		// Longitude is passed before latitude; both are read from AppContext at click time.
		String json = RequestJson.buildLocationJson(key, id, AppContext.longitude, AppContext.latitude);
		// The reply goes to OrderArriveObserver, not to the adapter's observer.
		sender.send(owner.context, "updatecoordinate", json, new OrderArriveObserver(this, order));  
	}

}
