/*
 * Receives each location fix and copies its latitude, longitude and the fix object into
 * AppContext, then starts a reverse-geocode lookup whose result RegeocodeListener handles.
 */
package com.lanrono.driver.app;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.lanrono.driver.request.LocationCallback;

class LocationUpdateListener implements LocationCallback {
	final AppContext appContext;

	LocationUpdateListener(AppContext appContext) {
		this.appContext = appContext;
	}

	@Override
	public void onLocation(AMapLocation aMapLocation) {
		// Fixes with a latitude of 1 or less are dropped, so a 0.0 fix never overwrites the stored
		// position.
		if (aMapLocation.getLatitude() > 1) {
			AppContext.latitude = aMapLocation.getLatitude() + "";
			AppContext.longitude = aMapLocation.getLongitude() + "";

			AppContext.location = aMapLocation;
			AppConfig.logInfo(AppContext.TAG, "The successful positioning");
			// The point is parsed back from the stored strings as floats, so it carries float
			// precision.
			LatLonPoint latLonPoint = new LatLonPoint(
					Float.parseFloat(AppContext.latitude),
					Float.parseFloat(AppContext.longitude));
			AppContext.reverseGeocode(latLonPoint);
			return;
		}
	}
}
