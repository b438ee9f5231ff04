package com.lanrono.driver.activity;

import android.text.Editable;
import android.text.TextWatcher;

class NameWatcher implements TextWatcher {
	final RegisterLicenseInfo activity;

	NameWatcher(RegisterLicenseInfo activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.updateNextButton();
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
