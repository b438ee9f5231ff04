/*
 * Posts the row position to the adapter's handler when the call area is tapped.
 */
package com.lanrono.driver.ui;

import android.view.View;

import com.lanrono.driver.Entity.Waitpay;

class WaitPayCallListener implements View.OnClickListener {
	final WaitPayAdapter adapter;

	WaitPayCallListener(WaitPayAdapter adapter, Waitpay livePay, int position) {
		this.adapter = adapter;
		this.livePay = livePay;
		this.position = position;
	}

	private final Waitpay livePay;
	private final int position;

	@Override
	public void onClick(View view) {
		// Nothing is sent when the passenger phone is an empty string or the adapter has no
		// handler.
		if (!livePay.getPassengerPhone().equals("") && adapter.handler != null) {
			adapter.handler.sendEmptyMessage(this.position);
		}
	}
}
