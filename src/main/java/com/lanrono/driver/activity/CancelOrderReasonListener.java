/*
 * Copies the label of whichever preset reason radio button is checked into CancelOrder.reason, so
 * the most recent selection wins.
 */
package com.lanrono.driver.activity;

import android.widget.RadioGroup;

import com.example.aapinche_driver.R;

class CancelOrderReasonListener implements RadioGroup.OnCheckedChangeListener {
	final CancelOrder cancelOrder;

	CancelOrderReasonListener(CancelOrder cancelOrder) {
		this.cancelOrder = cancelOrder;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any id other than the six listed here leaves reason as it was, including the -1 a
		// RadioGroup reports when its check is cleared.
		switch (checkedId) {
		case R.id.zer:
			cancelOrder.reason = cancelOrder.zeroCheck.getText().toString();
			break;
		case R.id.one:
			cancelOrder.reason = cancelOrder.oneCheck.getText().toString();
			break;
		case R.id.two:
			cancelOrder.reason = cancelOrder.twoCheck.getText().toString();
			break;
		case R.id.three:
			cancelOrder.reason = cancelOrder.threeCheck.getText().toString();
			break;
		case R.id.four:
			cancelOrder.reason = cancelOrder.fourCheck.getText().toString();
			break;
		case R.id.five:
			cancelOrder.reason = cancelOrder.fiveCheck.getText().toString();
			break;
		}
	}

}
