/*
 * Checks the email field before an insurance claim is submitted from the WeiYue screen.
 */
package com.lanrono.driver.activity;

import android.view.View;

import com.lanrono.driver.util.ToastUtil;

class WeiYueEmailClickListener implements View.OnClickListener {
	final WeiYue weiYue;

	WeiYueEmailClickListener(WeiYue weiYue) {
		this.weiYue = weiYue;
	}

	@Override
	public void onClick(View view) {
		// Blank or whitespace-only input is rejected first. After that, submission also needs
		// pending, which the insurance lookup sets; when pending is false the click does nothing.
		if (weiYue.emailEdit.getText().toString().trim().equals("")) {
			ToastUtil.showShort(weiYue.pageContext, "请填写邮箱信息！");
		} else if (weiYue.pending) {
			if (weiYue.isValidEmail(weiYue.emailEdit.getText().toString())) {
				weiYue.submitInsurance();
			} else {
				ToastUtil.showShort(weiYue.pageContext, "请输入正确的邮箱格式！");
			}
		}
	}

}
