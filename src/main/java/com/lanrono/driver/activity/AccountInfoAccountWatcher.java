/*
 * Enables the next button and gives it the red background only when three things hold: the watched
 * field has non-blank text, the activity's nameField is non-blank, and bankEditable is set;
 * otherwise the button is disabled and turns gray.
 */
package com.lanrono.driver.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.example.aapinche_driver.R;

class AccountInfoAccountWatcher implements TextWatcher {

	final RegisterAccountInfo activity;

	AccountInfoAccountWatcher(RegisterAccountInfo activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Because of trim, text made only of spaces counts as empty. For example, "  " keeps the
		// button disabled.
		if (s != null && !s.toString().trim().equals("")
				&& !activity.nameField.getText().toString().trim().equals("")
				&& activity.bankEditable) {
			activity.nextButton.setEnabled(true);
			activity.nextButton.setBackgroundResource(R.drawable.red_button);
		} else {
			activity.nextButton.setEnabled(false);
			activity.nextButton.setBackgroundResource(R.color.gray);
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
