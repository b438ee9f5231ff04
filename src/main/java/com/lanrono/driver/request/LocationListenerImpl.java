/*
 * Forwards AMap location fixes to a LocationController. Each fix is first cached in LocationCache,
 * then passed to the controller's callback, then kept as lastLocation. The plain Android Location
 * and provider-status callbacks have empty bodies.
 */
package com.lanrono.driver.request;

import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

class LocationListenerImpl implements AMapLocationListener {

	final LocationController owner;

	LocationListenerImpl(LocationController controller) {
		this.owner = controller;
	}

	public void onLocationChanged(Location location) {

	}

	public void onLocationChanged(AMapLocation aMapLocation) {
		LocationCache.getInstance().setLocation(aMapLocation);
		this.owner.callback.onLocation(aMapLocation);
		// lastLocation is set after the callback returns, so the callback still sees the previous
		// fix there.
		this.owner.lastLocation = aMapLocation;
	}

	public void onProviderDisabled(String provider) {

	}

	public void onProviderEnabled(String provider) {

	}

	public void onStatusChanged(String provider, int status,
			Bundle extras) {

	}
}
