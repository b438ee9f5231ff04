/*
 * Upper-cases the RegisterCarInfo car number through a posted runnable, and re-checks the next
 * button on every change.
 */
package com.lanrono.driver.activity;

import android.text.Editable;
import android.text.TextWatcher;

class CarNumberWatcher implements TextWatcher {
	final RegisterCarInfo activity;

	CarNumberWatcher(RegisterCarInfo activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Lower-case letters are replaced by their upper-case form after this change completes.
		if (!s.toString().equals(s.toString().toUpperCase())) {
			activity.carNumEdit.post(new RegisterCarNumberUppercaseRunnable(this, s.toString()));
		}
		// Runs on every change, before any posted upper-casing is applied, so the button state
		// follows the text as typed.
		activity.updateNextButton();
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
