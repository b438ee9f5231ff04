/*
 * Passes every click to the license screen's openCompanySelect, whichever view was clicked.
 */
package com.lanrono.driver.activity;

import android.view.View;

class RegisterLicenseClickListener implements View.OnClickListener {

	final RegisterLicenseInfo activity;

	RegisterLicenseClickListener(RegisterLicenseInfo activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openCompanySelect();
	}

}
