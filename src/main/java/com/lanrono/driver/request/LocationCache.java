/*
 * Keeps one process-wide latest position: each setLocation call replaces the stored LatLng, and
 * getLocation returns whatever was stored last.
 */
package com.lanrono.driver.request;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;

/**
 * The latest location fix, as a map coordinate. Null before the first fix.
 */
public class LocationCache {
	private static LocationCache instance;
	private LatLng location;

	public static synchronized LocationCache getInstance() {
		if (instance == null) {
			instance = new LocationCache();
		}
		return instance;
	}

	public void setLocation(AMapLocation aMapLocation) {
		// Only latitude and longitude are kept; everything else in the fix is dropped.
		location = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
	}

	public LatLng getLocation() {
		return location;
	}
}
