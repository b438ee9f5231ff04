// Stand-in for the AMap location SDK's AMapLocation: a device fix with the city it lies in.
package com.amap.api.location;

import android.location.Location;

import com.amap.api.location.core.AMapLocException;

public class AMapLocation extends Location {
	private final String city;
	/**
	 * Every fix here carries error code 0, so a failed fix never occurs, unlike the SDK, which
	 * reports failures through this exception.
	 */
	private final AMapLocException exception = new AMapLocException(0);

	public AMapLocation(Location fix, String city) {
		super(fix);
		this.city = city;
	}

	/** Null when no place of the place file lies near the fix. */
	public String getCity() {
		return city;
	}

	public AMapLocException getAMapException() {
		return exception;
	}
}
