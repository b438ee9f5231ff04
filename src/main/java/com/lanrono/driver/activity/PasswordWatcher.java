package com.lanrono.driver.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.example.aapinche_driver.R;

class PasswordWatcher implements TextWatcher {
	final SetNewPassword setNewPassword;
	/**
	 * Trimmed length of the field before the edit, kept so an edit that adds invalid characters
	 * can be rolled back.
	 */
	int lastLength;
	PasswordWatcher(SetNewPassword msetNewPassword) {
		super();
		lastLength = 0;
		setNewPassword = msetNewPassword;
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
			// Rollback keeps the first lastLength characters. The cursor then moves to the end,
			// and setText fires this watcher again.
			setNewPassword.passwordEdit.setText(text.substring(0, lastLength));
			setNewPassword.passwordEdit.setSelection(setNewPassword.passwordEdit.getEditableText().toString().trim()
					.length());
		}
		setNewPassword.passwordText = s.toString().trim();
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
