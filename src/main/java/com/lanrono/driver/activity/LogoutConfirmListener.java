/*
 * Confirm handler for the logout dialog on SettingMoreActivity. It unbinds the push alias for the
 * stored user id and finishes every stacked activity plus HomePageOne. It then stops location
 * tracking and both background services, blanks the stored user key, and opens MainPageActivity.
 */
package com.lanrono.driver.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.lanrono.driver.app.ActivityStack;
import com.lanrono.driver.app.AppContext;
import com.lanrono.driver.server.MessageService;
import com.lanrono.driver.server.PinCheService;
import com.lanrono.driver.util.PreferenceUtil;
import com.igexin.sdk.PushManager;

class LogoutConfirmListener implements DialogInterface.OnClickListener {

	final SettingMoreActivity activity;

	LogoutConfirmListener(SettingMoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		// The alias is the stored mUserId as a string, for example "0" when no id is stored. This
		// step runs before the key is blanked.
		PushManager.getInstance().unBindAlias(activity.context,
				PreferenceUtil.get(activity.getApplicationContext(), "mUserId", 0) + "");
		ActivityStack.getInstance().finishAll();
		if (AppContext.locationService != null) {
			AppContext.locationService.stop();
			// Setting the shared field to null after stop() means a second logout skips this
			// block.
			AppContext.locationService = null;
		}
		if (HomePageOne.instance != null) {
			HomePageOne.instance.finish();
		}
		// Only the key is blanked; mUserId stays in preferences.
		PreferenceUtil.put(activity.context, "mUserKey", "");
		Intent pinchestop = new Intent(activity.context, PinCheService.class);
		activity.stopService(pinchestop);
		Intent messagestop = new Intent(activity.context, MessageService.class);
		activity.stopService(messagestop);
		Intent intent = new Intent(activity.context, MainPageActivity.class);
		activity.startActivity(intent);
	}
}
