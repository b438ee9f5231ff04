/*
 * Handles the update check result: only code 0 stores the response on the owner and shows the
 * update dialog for it, and every other code is ignored.
 */
package com.lanrono.driver.activity;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class UpdateListener implements UmengUpdateListener {
	final HomePageOne owner;
	UpdateListener(HomePageOne activity) {
		super();
		this.owner = activity;
	}

	public void onUpdateReturned(int code, UpdateResponse resp) {
		switch (code) {
		case 0:
			owner.updateResponse = resp;
			UmengUpdateAgent.showUpdateDialog(owner.context,
					resp);
			break;
		}
	}
}
