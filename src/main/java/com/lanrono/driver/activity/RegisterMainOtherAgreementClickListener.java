/*
 * Opens UserAgreement with a "type" extra of 0 on any click. It is the counterpart of
 * RegisterMainAgreementClickListener, which passes 1.
 */
package com.lanrono.driver.activity;

import android.content.Intent;
import android.view.View;

class RegisterMainOtherAgreementClickListener implements View.OnClickListener {
	
	final RegisterMain activity;
	
	RegisterMainOtherAgreementClickListener(RegisterMain activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity.context, UserAgreement.class);
		intent.putExtra("type", 0);
		activity.startActivity(intent);
	}
	
}
