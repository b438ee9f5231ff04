/*
 * Stores the trimmed code text in the activity. The next button is enabled and red only when the
 * code is non-empty and the stored mobile is exactly 11 characters; otherwise it is disabled and
 * gray.
 */
package com.lanrono.driver.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.example.aapinche_driver.R;

class RegisterMainCodeWatcher implements TextWatcher {
	
	final RegisterMain activity;
	
	RegisterMainCodeWatcher(RegisterMain activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Because of trim, text made only of spaces counts as no code.
		activity.code = s.toString().trim();
		if (activity.code.length() > 0 && activity.mobile.length() == 11) {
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
