package com.lanrono.driver.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * When passwordEdit gains an invalid character, cuts the text back to the length it had before the
 * edit.
 */
class LoginPhoneTextWatcher implements TextWatcher {

	int previousLength;
	final Login login;

	LoginPhoneTextWatcher(Login login) {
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
		String temp = login.passwordEdit.getEditableText()
				.toString();
		try {
			if (login.hasInvalidChars(temp)) {
				// Keeps the first previousLength characters, and setText fires this watcher again.
				// Any substring error is only logged.
				login.passwordEdit.setText(temp.substring(0,
						previousLength));
				login.passwordEdit.setSelection(login.passwordEdit
						.getEditableText().toString().trim().length());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
