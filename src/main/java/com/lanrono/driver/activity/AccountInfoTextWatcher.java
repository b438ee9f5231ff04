/*
 * Keeps the bank field's state in bankEditable and turns on RegisterAccountInfo's next button only
 * when this field, the account-number field and the name field all hold non-blank text.
 */
package com.lanrono.driver.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.example.aapinche_driver.R;

class AccountInfoTextWatcher implements TextWatcher{
	@Override
	public void afterTextChanged(final Editable editable) {
		
	}

	@Override
	public void beforeTextChanged(final CharSequence s, final int start, final int count,
			final int after) {
		
	}

	@Override
	public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
		// Text that is empty or only whitespace counts as empty. It clears bankEditable, disables
		// the button and greys it out.
		if(s!=null&&!s.toString().trim().equals("")) {
			registerAccountInfo.bankEditable = true;
			// A filled watched field is not enough on its own. If either other field is blank, the
			// button keeps whatever state it had before.
			if(registerAccountInfo.accountNumberField.getText().toString().trim()!=null&&
					!registerAccountInfo.accountNumberField.getText().toString().trim().equals("")
					&&!registerAccountInfo.nameField.getText().toString().trim().equals("")) {
				registerAccountInfo.nextButton.setEnabled(true);
				registerAccountInfo. nextButton.setBackgroundResource(R.drawable.red_button);
			}
		}else {
			registerAccountInfo.bankEditable = false;
			registerAccountInfo. nextButton.setEnabled(false);
			registerAccountInfo. nextButton.setBackgroundResource(R.color.gray);
		}
		
	}

final RegisterAccountInfo registerAccountInfo;
	AccountInfoTextWatcher( final RegisterAccountInfo accountInfo ) {
		registerAccountInfo = accountInfo;
	}
}
