/*
 * Click listener for MessageMoneyPay that passes the activity's context and a fixed number to
 * AppUtils.dial.
 */
package com.lanrono.driver.activity;

import android.view.View;

import com.lanrono.driver.app.AppUtils;

/**
 * Dials the customer-service number shown on the top-up screen.
 */
class PhoneClickListener implements View.OnClickListener {
	final MessageMoneyPay activity;

	PhoneClickListener(MessageMoneyPay activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AppUtils.dial(activity.context, "4000000000");
	}
}
