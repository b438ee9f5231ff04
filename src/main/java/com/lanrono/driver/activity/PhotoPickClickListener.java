/*
 * Click listener that opens PhotoListActivity with type 2 for a result. The pick comes back to
 * UserAuthentication under request code 1001.
 */
package com.lanrono.driver.activity;

import android.content.Intent;
import android.view.View;

class PhotoPickClickListener implements View.OnClickListener {

	final UserAuthentication authentication;

	PhotoPickClickListener(UserAuthentication authentication) {
		this.authentication = authentication;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(authentication.context, PhotoListActivity.class);
		intent.putExtra("type", 2);
		authentication.startActivityForResult(intent, 1001);
	}
}
