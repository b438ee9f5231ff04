/*
 * Deletes one order row on click. It removes the item at the bound position from the adapter's
 * list, refreshes the list, and hides the home page list layout once no orders remain.
 */
package com.lanrono.driver.ui;

import android.view.View;
import android.view.View.OnClickListener;

import com.lanrono.driver.activity.HomePageOne;

class DeleteOrderClickListener implements OnClickListener {

	final OrderCheckAdapter owner;
	private final int position;

	DeleteOrderClickListener(OrderCheckAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// A failed removal, such as an index past the list end, is only printed, and the refresh
		// and empty check still run.
		try {
			owner.orders.remove(position);
		} catch (Exception e) {
			e.printStackTrace();
		}
		owner.notifyDataSetChanged();
		// HomePageOne.instance may be null, so it is checked before its emptied list is hidden.
		if(owner.orders.size() == 0 && HomePageOne.instance != null) {
			HomePageOne.instance.homeListLayout.setVisibility(View.GONE);
		}
	}
}
