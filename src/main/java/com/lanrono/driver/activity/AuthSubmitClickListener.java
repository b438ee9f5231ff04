/*
 * Click listener that passes the submit tap to UserAuthentication.submitAuth(), which does all of
 * the submit work.
 */
package com.lanrono.driver.activity;

import android.view.View;

class AuthSubmitClickListener implements View.OnClickListener {

	final UserAuthentication authentication;

	AuthSubmitClickListener(UserAuthentication authentication) {
		this.authentication = authentication;
	}

	@Override
	public void onClick(View v) {
		authentication.submitAuth();
	}
}
