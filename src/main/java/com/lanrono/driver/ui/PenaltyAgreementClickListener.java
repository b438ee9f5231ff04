/*
 * Starts BaseWebView from the penalty dialog's context with the int extra type set to 2, then
 * dismisses that dialog.
 */
package com.lanrono.driver.ui;

import android.content.Intent;
import android.view.View;

import com.lanrono.driver.activity.BaseWebView;

/**
 * 违约规则提示：打开违约规则页面并关闭对话框
 */
class PenaltyAgreementClickListener implements View.OnClickListener {
	final DriverPenaltyDialog dialog;

	PenaltyAgreementClickListener(DriverPenaltyDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(dialog.context, BaseWebView.class);
		intent.putExtra("type", 2);
		// This reads dialog.context, so that field must be set before any tap.
		dialog.context.startActivity(intent);
		dialog.dismiss();
	}
}
