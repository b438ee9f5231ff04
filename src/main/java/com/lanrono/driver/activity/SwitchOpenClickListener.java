/*
 * Toggles the open state of SetRoute's first route. Each click flips isOpen1, saves it under
 * isopen1, and sends a modifyfixedisguanbi request built from the stored user key and user id. The
 * last argument of the request is the new state, 1 for open and 0 for closed. The server reply
 * goes to setRoute.modifyObserver.
 */
package com.lanrono.driver.activity;

import android.view.View;

import com.lanrono.driver.request.RequestJson;
import com.lanrono.driver.util.PreferenceUtil;
import com.lanrono.driver.util.RequestSender;

class SwitchOpenClickListener implements View.OnClickListener {
	final SetRoute setRoute;
	SwitchOpenClickListener(SetRoute setRoute) {
		super();
		this.setRoute = setRoute;
	}

	@Override
	public void onClick(View view) {
		// A new sender is built for each click.
		RequestSender requestSender = new RequestSender();
		String text;
		// The local state flips before the request goes out and is not restored if it fails. If
		// isOpen1 was true, the request sends 0 and false is stored; if it was false, it sends 1
		// and true is stored.
		if (setRoute.isOpen1) {
			text = RequestJson.buildDemandStatusJson(
					PreferenceUtil.getString(setRoute.getApplicationContext(),
							"mUserKey", null),
					PreferenceUtil.getInt(setRoute.getApplicationContext(),
							"mUserId", 0), 1, 0);
			setRoute.isOpen1 = false;
			// commit writes synchronously, so the flag is on disk before the request is sent.
			setRoute.preferences.edit()
					.putBoolean("isopen1", setRoute.isOpen1)
					.commit();
		} else {
			text = RequestJson.buildDemandStatusJson(
					PreferenceUtil.getString(setRoute.getApplicationContext(),
							"mUserKey", null),
					PreferenceUtil.getInt(setRoute.getApplicationContext(),
							"mUserId", 0), 1, 1);
			setRoute.isOpen1 = true;
			setRoute.preferences.edit()
					.putBoolean("isopen1", setRoute.isOpen1)
					.commit();
		}
		requestSender.send(setRoute.context,
				"modifyfixedisguanbi", text, setRoute.modifyObserver);
	}
};
