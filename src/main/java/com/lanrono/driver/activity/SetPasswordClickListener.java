package com.lanrono.driver.activity;

import android.view.View;

/**
 * Forwards a tap to submitNewPassword. The tapped view is not used.
 */
class SetPasswordClickListener implements View.OnClickListener {
	final SetNewPassword setNewPassword;
	SetPasswordClickListener(SetNewPassword msetNewPassword) {
		super();
		setNewPassword = msetNewPassword;
	}

	public void onClick(View ev) {
		setNewPassword.submitNewPassword();
	}
};
