/*
 * Opens Order_detail with the clicked order's ID in the "id" extra. The list position counts the
 * header row, so position 1 maps to the adapter's order 0.
 */
package com.lanrono.driver.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 点击订单打开订单详情；表头占第一行，不可点击
 */
class MyOrdersItemClickListener implements AdapterView.OnItemClickListener {
	final MyOrders activity;

	MyOrdersItemClickListener(MyOrders activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity.context, Order_detail.class);
		intent.putExtra("id", activity.adapter.getOrder(position - 1).getID());
		activity.startActivity(intent);
	}
}
