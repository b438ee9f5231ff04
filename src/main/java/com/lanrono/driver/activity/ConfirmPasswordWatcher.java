package com.lanrono.driver.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.example.aapinche_driver.R;

/**
 * Mirror of PasswordWatcher for the confirm field. It keeps the same two-field rule for the Next
 * button.
 */
class ConfirmPasswordWatcher implements TextWatcher {
	final SetNewPassword setNewPassword;
	int lastLength;
	ConfirmPasswordWatcher(SetNewPassword activity) {
		super();
		lastLength = 0;
		setNewPassword = activity;
	}
	@Override
	public void afterTextChanged(Editable editable) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		// Trimmed length of the confirm field before the edit.
		lastLength = setNewPassword.passwordAgainEdit.getEditableText().toString().trim().length();

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int lengthBefore, int lengthAfter) {
		String text = setNewPassword.passwordAgainEdit.getEditableText().toString();
		if (setNewPassword.hasInvalidChars(text)) {
			// The text just typed is taken out again, wherever it went in: "12中345" (中 typed at 2)
			// becomes "12345". The cursor then moves to the end, and setText fires this watcher again.
			setNewPassword.passwordAgainEdit.setText(text.substring(0, start) + text.substring(start + lengthAfter));
			setNewPassword.passwordAgainEdit.setSelection(setNewPassword.passwordAgainEdit.getEditableText().toString()
					.trim().length());
		}
		setNewPassword.passwordAgainText = setNewPassword.passwordAgainEdit.getEditableText().toString().trim();
		// Next is enabled only when both fields hold at least 6 trimmed characters.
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
