/*
 * Per-row click handler for a passenger list: it holds the adapter, the row's Waitpay and its
 * position, and a tap posts that position as Message.what to adapter.handler.
 */
package com.lanrono.driver.ui;

import android.view.View;

import com.lanrono.driver.Entity.Waitpay;

/**
 * 电话不为空时把行号发给 handler，由页面弹出拨号确认
 */
class PassengerCallListener implements View.OnClickListener {
	final PassengerAdapter adapter;
	private final Waitpay passenger;
	private final int position;

	PassengerCallListener(PassengerAdapter adapter, Waitpay passenger, int position) {
		this.adapter = adapter;
		this.passenger = passenger;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		// A null or empty phone sends nothing, so the tap is simply ignored.
		if (passenger.getPassengerPhone() != null && !passenger.getPassengerPhone().equals("")) {
			adapter.handler.sendEmptyMessage(position);
		}
	}
}
