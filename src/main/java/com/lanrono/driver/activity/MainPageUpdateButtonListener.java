/*
 * Reacts to a button on the update dialog: for button code 6, when MainPageActivity has needUpdate
 * set, it shows a notice and closes the main page; all other codes are ignored.
 */
package com.lanrono.driver.activity;

import com.lanrono.driver.util.ToastUtil;
import com.umeng.update.UmengDialogButtonListener;

class MainPageUpdateButtonListener implements UmengDialogButtonListener {

	final MainPageActivity mainPage;

	MainPageUpdateButtonListener(MainPageActivity page) {
		super();
		this.mainPage = page;
	}

	@Override
	public void onClick(int buttonCode) {
		if (buttonCode == 6) {
			if (mainPage.needUpdate) {
				ToastUtil.showToast(
						mainPage.context,
						"非常抱歉，您需要更新应用才能继续使用");
				mainPage.finish();
			}
		}
	}
}
