/*
 * Re-checks the top-up amount after every edit and sets the enabled state of the BalanceCharge
 * confirm button from the result.
 */
package com.lanrono.driver.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables the confirm button only while the amount is a whole number above zero.
 */
class AmountTextWatcher implements TextWatcher {
	final BalanceCharge activity;

	AmountTextWatcher(BalanceCharge activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The pattern allows one to six digits with no leading zero, so 1 and 999999 pass, while
		// 0, 012, 1000000, 1.5 and blank fail.
		activity.okButton.setEnabled(s.toString().matches("[1-9][0-9]{0,5}"));
	}
}
