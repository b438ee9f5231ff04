/*
 * Dismisses the DriverPenaltyDialog it was built with and starts nothing else.
 */
package com.lanrono.driver.ui;

import android.view.View;

/**
 * 违约规则提示：跳过，关闭对话框
 */
class PenaltySkipClickListener implements View.OnClickListener {
	final DriverPenaltyDialog dialog;

	PenaltySkipClickListener(DriverPenaltyDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
