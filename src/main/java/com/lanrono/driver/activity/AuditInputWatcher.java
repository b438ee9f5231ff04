/*
 * Enables WaitingAudit's actionButton while the watched field holds text and disables it when the
 * field is empty; the other two callbacks do nothing.
 */
package com.lanrono.driver.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.example.aapinche_driver.R;

class AuditInputWatcher implements TextWatcher{
	final  WaitingAudit activity;
	AuditInputWatcher(WaitingAudit activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable arg0) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Empty text greys the button out and disables it. Any other text, even a single space,
		// enables it with the red button drawable.
		if (s.toString() == null || "".equals(s.toString())) {
			activity.actionButton.setEnabled(false);
			activity.actionButton.setBackgroundResource(R.color.gray);
		} else {
			activity.actionButton.setEnabled(true);
			activity.actionButton.setBackgroundResource(R.drawable.red_button);
		}
	}

}
