/*
 * Dialog button handler for Login that overwrites the stored user key with empty text and then
 * closes the dialog.
 */
package com.lanrono.driver.activity;

import android.content.DialogInterface;

import com.lanrono.driver.util.PreferenceUtil;

class LoginLogoutClickListener implements
		DialogInterface.OnClickListener {

	final Login login;

	LoginLogoutClickListener(Login login) {
		super();
		this.login = login;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 清空掉缓存
		PreferenceUtil.putString(login.context,
				"mUserKey", "");
		dialog.dismiss();
	}
}
