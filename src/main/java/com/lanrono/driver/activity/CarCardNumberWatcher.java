/*
 * Makes sure the GetCarCard car number field shows upper-case text by posting a rewrite whenever
 * the text contains lower-case letters.
 */
package com.lanrono.driver.activity;

import android.text.Editable;
import android.text.TextWatcher;

class CarCardNumberWatcher implements TextWatcher {
	final GetCarCard owner;

	CarCardNumberWatcher(GetCarCard owner) {
		this.owner = owner;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The rewrite is posted rather than applied inside this callback, and text that is already
		// upper case posts nothing, so the rewritten text does not post again.
		if (!s.toString().equals(s.toString().toUpperCase())) {
			owner.carNumEdit.post(new UppercaseTextRunnable(this, s.toString()));
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
