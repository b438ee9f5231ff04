/*
 * Base click listener that binds one row's view holder when built and forwards every click to
 * onItemClick with that holder, so subclasses can act on that row's views.
 */
package com.lanrono.driver.ui;

import android.view.View;
import android.view.View.OnClickListener;

abstract class AbstractItemClickListener implements OnClickListener {

	final OrderCheckAdapter owner;
	private OrderCheckViewHolder holder;
	
	public AbstractItemClickListener(OrderCheckAdapter orderCheckAdapter, OrderCheckViewHolder holder) {
		this.owner = orderCheckAdapter;
		this.holder = holder;
	}
	
	public abstract void onItemClick(View view, OrderCheckViewHolder viewHolder);

 	@Override
	public void onClick(View v) {
		onItemClick(v, holder);
	}
}
