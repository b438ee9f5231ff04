/*
 * On each location fix, requests the adverts for the fix's city through "getadvert". AdObserver
 * takes the reply and reaches HomePageOne through this listener's owner field.
 */
package com.lanrono.driver.activity;

import com.amap.api.location.AMapLocation;
import com.lanrono.driver.request.LocationCallback;
import com.lanrono.driver.request.RequestJson;
import com.lanrono.driver.util.RequestSender;

class LocationAdListener implements LocationCallback {
	final HomePageOne owner;
	LocationAdListener(HomePageOne activity) {
		super();
		this.owner = activity;
	}

	@Override
	public void onLocation(AMapLocation location) {
		RequestSender mSend = new RequestSender();
		String json = RequestJson.buildCityUserJson(location.getCity());
		mSend.send(owner.context, "getadvert",
				json, new AdObserver(LocationAdListener.this));
	}
}
