/*
 * On each click, builds and shows a new dialog with the customer-service number as its message.
 * Its confirm button dials that number through RegisterMainDialConfirmListener, and its cancel
 * button closes it.
 */
package com.lanrono.driver.activity;

import android.view.View;

import com.lanrono.driver.ui.AlertDialogBuilder;

class RegisterMainServiceDialogClickListener implements View.OnClickListener {

	final RegisterMain activity;
	
	RegisterMainServiceDialogClickListener(RegisterMain activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		AlertDialogBuilder builder = new AlertDialogBuilder(activity);
		builder.setMessage("40000-12345");
		builder.setTitle("收不到验证码,请联系客服");
		builder.setMessageGravity(1);
		builder.setPositiveButton("确定", new RegisterMainDialConfirmListener(this));
		builder.setNegativeButton("取消", new RegisterMainDialCancelListener(this));
		builder.create().show();
	}
}
