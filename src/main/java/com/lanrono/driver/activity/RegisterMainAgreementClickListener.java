/*
 * Opens UserAgreement with a "type" extra of 1 on any click.
 * RegisterMainOtherAgreementClickListener does the same with 0, so this extra is what tells the
 * two apart.
 */
package com.lanrono.driver.activity;

import android.content.Intent;
import android.view.View;

class RegisterMainAgreementClickListener implements View.OnClickListener {

	final RegisterMain activity;
	
	RegisterMainAgreementClickListener(RegisterMain activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity.context, UserAgreement.class);
		intent.putExtra("type", 1);
		activity.startActivity(intent);
	}
	
}
