/*
 * Keeps the activity's mobile field in step with the phone input and sets both buttons from it.
 * The get-code button turns red and enabled at exactly 11 characters, and the next button also
 * needs a non-empty code.
 */
package com.lanrono.driver.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.example.aapinche_driver.R;

class RegisterMainPhoneWatcher implements TextWatcher {

	final RegisterMain activity;

	RegisterMainPhoneWatcher(RegisterMain activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.mobile = s.toString().trim();
		if (activity.mobile.length() == 11) {
			activity.getCodeButton.setBackgroundResource(R.drawable.red_button);
			activity.getCodeButton.setEnabled(true);
		}
		// Lengths above 11 match neither check, so the get-code button keeps whatever state it
		// had.
		if (activity.mobile.length() < 11) {
			activity.getCodeButton.setBackgroundResource(R.color.gray);
			activity.getCodeButton.setEnabled(false);
		}
		if (activity.code != null && activity.code.length() > 0
				&& activity.mobile.length() == 11) {
			activity.nextButton.setBackgroundResource(R.drawable.red_button);
			activity.nextButton.setEnabled(true);
		} else {
			activity.nextButton.setBackgroundResource(R.color.gray);
			activity.nextButton.setEnabled(false);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
