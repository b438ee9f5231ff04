/*
 * Keeps the InvitationCode OK button in step with the input field: enabled with the red background
 * while any text is present, disabled and grey while the field is empty.
 */
package com.lanrono.driver.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.example.aapinche_driver.R;

class InvitationCodeTextWatcher implements TextWatcher {

	final InvitationCode invitationCode;

	InvitationCodeTextWatcher(InvitationCode code) {
		super();
		this.invitationCode = code;
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Only emptiness is checked, so a single space is enough to enable the button.
		if (s.toString() == null || "".equals(s.toString())) {
			invitationCode.okButton.setEnabled(false);
			invitationCode.okButton.setBackgroundResource(R.color.gray);
		} else {
			invitationCode.okButton.setEnabled(true);
			invitationCode.okButton.setBackgroundResource(R.drawable.red_button);
		}
	}
}
