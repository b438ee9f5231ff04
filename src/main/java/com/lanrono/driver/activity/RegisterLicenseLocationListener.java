/*
 * Copies each AMap location fix into AppContext's shared static fields: latitude and longitude as
 * strings, plus the location object. The other callbacks, including the plain Location overload,
 * do nothing.
 */
package com.lanrono.driver.activity;

import android.location.Location;
import android.os.Bundle;

import com.lanrono.driver.app.AppContext;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

class RegisterLicenseLocationListener implements AMapLocationListener {

	final RegisterLicenseInfo activity;

	RegisterLicenseLocationListener(RegisterLicenseInfo activity) {
		this.activity = activity;
	}

	@Override
	public void onLocationChanged(AMapLocation loc) {
		// A latitude of 1 or less is skipped, so the last stored values remain. For example, 0.0
		// changes nothing.
		if (loc.getLatitude() > 1) {
			AppContext.latitude = loc.getLatitude() + "";
			AppContext.longitude = loc.getLongitude() + "";
			AppContext.location = loc;
		}
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		
	}

	@Override
	public void onProviderEnabled(String provider) {
		
	}

	@Override
	public void onProviderDisabled(String provider) {
		
	}

	@Override
	public void onLocationChanged(Location location) {
		
	}

	
}
