package com.lanrono.driver.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.example.aapinche_driver.R;

class PasswordWatcher implements TextWatcher {
	final SetNewPassword setNewPassword;
	/**
	 * Trimmed length of the field before the edit.
	 */
	int lastLength;
	PasswordWatcher(SetNewPassword setNewPassword) {
		super();
		lastLength = 0;
		this.setNewPassword = setNewPassword;
	}
	@Override
	public void afterTextChanged(Editable editable) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		lastLength = setNewPassword.passwordEdit.getEditableText().toString().trim().length();
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int lengthBefore, int lengthAfter) {

		String text = setNewPassword.passwordEdit.getEditableText().toString();
		if (setNewPassword.hasInvalidChars(text)) {
			// The text just typed is taken out again, wherever it went in: "12中345" (中 typed at 2)
			// becomes "12345". The cursor then moves to the end, and setText fires this watcher again.
			setNewPassword.passwordEdit.setText(text.substring(0, start) + text.substring(start + lengthAfter));
			setNewPassword.passwordEdit.setSelection(setNewPassword.passwordEdit.getEditableText().toString().trim()
					.length());
		}
		setNewPassword.passwordText = setNewPassword.passwordEdit.getEditableText().toString().trim();
		// Next is enabled only when both fields hold at least 6 trimmed characters. For example, 6
		// and 6 enable it, but 5 and 8 do not.
		if (setNewPassword.passwordText.length() > 5 && setNewPassword.passwordAgainText.length() > 5) {
			setNewPassword.nextButton.setBackgroundResource(R.drawable.red_button);

			setNewPassword.nextButton.setEnabled(true);
		}
		else {
			setNewPassword.nextButton.setBackgroundResource(R.color.gray);

			setNewPassword.nextButton.setEnabled(false);
		}
	}
};
