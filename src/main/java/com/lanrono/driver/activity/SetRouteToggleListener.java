/*
 * Flips SetRoute.isOpen2 on each click, saves the new value under isopen2 in preferences, and
 * sends it to the server with the modifyfixedisguanbi request. The reply goes to
 * route.modifyObserver.
 */
package com.lanrono.driver.activity;

import android.view.View;

import com.lanrono.driver.request.RequestJson;
import com.lanrono.driver.util.PreferenceUtil;
import com.lanrono.driver.util.RequestSender;

class SetRouteToggleListener implements View.OnClickListener {

	final SetRoute route;

	SetRouteToggleListener(SetRoute route) {
		this.route = route;
	}

	@Override
	public void onClick(View v) {
		RequestSender sender = new RequestSender();
		String json;
		// The last argument is the state being switched to: going from open to closed sends 0, and
		// going from closed to open sends 1. The third argument is 2 in both cases.
		if (route.isOpen2) {
			json = RequestJson.buildDemandStatusJson(
					PreferenceUtil.get(route.getApplicationContext(), "mUserKey", (String) null),
					PreferenceUtil.get(route.getApplicationContext(), "mUserId", 0), 2, 0);
			route.isOpen2 = false;
			// The new flag is saved with commit() before the request is sent, whatever the reply
			// turns out to be.
			route.preferences.edit().putBoolean("isopen2", route.isOpen2).commit();
		} else {
			json = RequestJson.buildDemandStatusJson(
					PreferenceUtil.get(route.getApplicationContext(), "mUserKey", (String) null),
					PreferenceUtil.get(route.getApplicationContext(), "mUserId", 0), 2, 1);

			route.isOpen2 = true;
			route.preferences.edit().putBoolean("isopen2", route.isOpen2).commit();
		}
		sender.send(route.context, "modifyfixedisguanbi", json, route.modifyObserver);
	}
}
