/*
 * Keeps RegisterAccountInfo's next button in step with one text field, checking it together with
 * the account number field and the bankEditable flag after each change.
 */
package com.lanrono.driver.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.example.aapinche_driver.R;

/**
 * Same rule as the account watcher, but the other field checked is the account number field, not
 * the name field.
 */
class AccountInfoNameWatcher implements TextWatcher {

	final RegisterAccountInfo activity;

	AccountInfoNameWatcher(RegisterAccountInfo activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Trimmed, so blank input counts as empty; any failed check disables the button and greys
		// it.
		if (s != null && !s.toString().trim().equals("")
				&& !activity.accountNumberField.getText().toString().trim().equals("") && activity.bankEditable) {
			// Enabling and the red background always change together, so red means clickable and
			// grey means disabled.
			activity.nextButton.setEnabled(true);
			activity.nextButton.setBackgroundResource(R.drawable.red_button);
		} else {
			// The else branch also runs when s is null, so a null change disables the button.
			activity.nextButton.setEnabled(false);
			activity.nextButton.setBackgroundResource(R.color.gray);
		}

	}

	/**
	 * Only onTextChanged acts, and the before and after callbacks are empty.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

}
