/*
 * Forwards any click on the view it is attached to into SetNewPassword.submitNewPassword; the
 * clicked view itself is ignored.
 */
package com.lanrono.driver.activity;

import android.view.View;

class SetPasswordClickListener implements View.OnClickListener {
	final SetNewPassword setNewPassword;
	SetPasswordClickListener(SetNewPassword setNewPassword) {
		super();
		this.setNewPassword = setNewPassword;
	}

	public void onClick(View ev) {
		setNewPassword.submitNewPassword();
	}
};
