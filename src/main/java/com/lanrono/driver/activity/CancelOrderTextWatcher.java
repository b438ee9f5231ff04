/*
 * Treats typed text as a free-form cancellation reason: on every edit, the field's content becomes
 * CancelOrder.reason and replaces any preset choice.
 */
package com.lanrono.driver.activity;

import android.text.Editable;
import android.text.TextWatcher;

class CancelOrderTextWatcher implements TextWatcher {
	final CancelOrder cancelOrder;

	CancelOrderTextWatcher(CancelOrder cancelOrder) {
		this.cancelOrder = cancelOrder;
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Reason is overwritten even when the field is emptied, so deleting all input leaves
		// reason as an empty string.
		cancelOrder.reason = cancelOrder.contentEdit.getText().toString();
		// Non-empty input unchecks all six preset buttons, so only the typed reason shows as
		// chosen.
		if (cancelOrder.contentEdit.getText().toString().length() > 0) {
			cancelOrder.zeroCheck.setChecked(false);
			cancelOrder.fiveCheck.setChecked(false);
			cancelOrder.fourCheck.setChecked(false);
			cancelOrder.oneCheck.setChecked(false);
			cancelOrder.twoCheck.setChecked(false);
			cancelOrder.threeCheck.setChecked(false);
		}
	}

}
