/*
 * Receives the result of an update check: status 0 stores the response on MainPageActivity and
 * shows the update dialog with it, while any other status is ignored.
 */
package com.lanrono.driver.activity;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class MainPageUpdateListener implements UmengUpdateListener {
	final MainPageActivity mainPage;

	MainPageUpdateListener(MainPageActivity page) {
		super();
		this.mainPage = page;
	}

	@Override
	public void onUpdateReturned(int updateStatus,
			UpdateResponse updateResponse) {
		switch (updateStatus) {
		case 0:
			this.mainPage.updateResponse = updateResponse;
			UmengUpdateAgent.showUpdateDialog(this.mainPage.context, updateResponse);
			break;
		default:
			break;
		}
	}
}
