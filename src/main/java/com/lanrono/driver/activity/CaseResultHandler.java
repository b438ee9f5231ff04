/*
 * Turns a long-connection result code and its ReturnMode into GetCaseSuccess dialogs, and hides
 * the loading indicator first for both handled codes.
 */
package com.lanrono.driver.activity;

import com.lanrono.driver.bean.ReturnMode;

/**
 * 处理长连接返回的确认订单(105)和取消订单(106)结果
 */
class CaseResultHandler {
	final GetCaseSuccess owner;

	CaseResultHandler(GetCaseSuccess activity) {
		this.owner = activity;
	}

	void handleResult(int what, ReturnMode mode) {
		// Any code other than 105 or 106 is ignored, and the loading indicator stays.
		if (what == 106) {
			owner.dismissLoading();
			if (mode.getSuccess()) {
				owner.showCancelledDialog();
			} else {
				owner.showTipDialog(mode.getMsg());
			}
		} else if (what == 105) {
			owner.dismissLoading();
			if (mode.getSuccess()) {
				// The next button is disabled after a confirmed order, so that the order cannot be
				// confirmed again from this screen.
				owner.nextButton.setEnabled(false);
				owner.showTipDialog("订单已确认\n请尽快前往乘客上车地点");
			} else {
				owner.showTipDialog(mode.getMsg());
			}
		}
	}
}
