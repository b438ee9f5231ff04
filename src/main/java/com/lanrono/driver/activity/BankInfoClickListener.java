/*
 * Opens BankInfoSelect from RegisterAccountInfo when clicked, using request code 0, so the result
 * comes back to that activity's onActivityResult.
 */
package com.lanrono.driver.activity;

import android.content.Intent;
import android.view.View;

import com.lanrono.driver.carinfo.BankInfoSelect;

class BankInfoClickListener implements View.OnClickListener{
	@Override
	public void onClick(final View v) {
		registerAccountInfo.startActivityForResult(
				new Intent(registerAccountInfo.context, BankInfoSelect.class), 0);
	}
	final RegisterAccountInfo registerAccountInfo;
	BankInfoClickListener( final RegisterAccountInfo activity) {
		registerAccountInfo = activity;
	}
}
