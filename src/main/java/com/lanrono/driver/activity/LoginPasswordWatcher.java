/*
 * A text watcher on Login's password field. Before each change it records the trimmed length.
 * After each change it asks Login whether the text has invalid characters and, if so, cuts out the
 * count characters inserted at start and puts the cursor at the end.
 */
package com.lanrono.driver.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * When passwordEdit gains an invalid character, takes the text just typed out again, wherever it
 * went in.
 */
class LoginPasswordWatcher implements TextWatcher {

	int previousLength;
	final Login login;

	LoginPasswordWatcher(Login login) {
		super();
		this.login = login;
		previousLength = 0;
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		// The length is measured after trimming, so "ab " counts as 2.
		previousLength = login.passwordEdit
				.getEditableText().toString().trim().length();
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The whole field is checked, not only the span just inserted, so any invalid character
		// anywhere makes the latest insertion be removed.
		String temp = login.passwordEdit.getEditableText()
				.toString();
		try {
			if (login.hasInvalidChars(temp)) {
				// "12中345" (中 typed at 2) becomes "12345", and setText fires this watcher again.
				login.passwordEdit.setText(temp.substring(0, start)
						+ temp.substring(start + count));
				login.passwordEdit.setSelection(login.passwordEdit
						.getEditableText().toString().trim().length());
			}
		} catch (Exception e) {
			// Any exception from the substring bounds or from setText is printed, and the text is
			// left as it is.
			e.printStackTrace();
		}

	}

}
