/*
 * Opens the WeiYue screen for one order, passing its id as the "orderID" extra. The new-task flag
 * lets startActivity work when owner.context is not an activity context.
 */
package com.lanrono.driver.ui;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.lanrono.driver.Entity.Order;
import com.lanrono.driver.activity.WeiYue;

class OrderDetailClickListener implements OnClickListener {

	final OrderAdapter owner;
	private final Order order;

	OrderDetailClickListener(OrderAdapter owner, Order order) {
		this.owner = owner;
		this.order = order;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(owner.context, WeiYue.class);
		intent.putExtra("orderID", order.getID());
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		owner.context.startActivity(intent); 
	}
}
