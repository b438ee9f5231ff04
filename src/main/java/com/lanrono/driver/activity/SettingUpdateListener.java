/*
 * Receives the Umeng update-check result for SettingMoreActivity, clears its loading dialog, and
 * then shows either the update dialog or a status toast.
 */
package com.lanrono.driver.activity;

import com.lanrono.driver.app.AppContext;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class SettingUpdateListener implements UmengUpdateListener {

	final SettingMoreActivity activity;

	SettingUpdateListener(SettingMoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {

		activity.dismissLoading();
		switch (updateStatus) {
		case 0: // has update
			UmengUpdateAgent.showUpdateDialog(activity.context, updateInfo);
			break;

		case 1: // has no update
			AppContext.showToast(activity.context, "你当前安装的是最新版本");
			break;

		// Status 2 has its own message. Any status outside 0 to 3 only clears the dialog.
		case 2:
			AppContext.showToast(activity.context, "没有更新");
			break;

		case 3: // time out
			AppContext.showToast(activity.context, "请求超时");
			break;
		}

	}
}
