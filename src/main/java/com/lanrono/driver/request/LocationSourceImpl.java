/*
 * Lets the AMap map layer drive LocationController: activate stores the map's change listener and
 * starts "lbs" updates through the controller's location listener; deactivate has an empty body.
 */
package com.lanrono.driver.request;

import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.LocationSource;

class LocationSourceImpl implements LocationSource {
	final LocationController owner;

	LocationSourceImpl(LocationController controller) {
		this.owner = controller;
	}

	public void activate(LocationSource.OnLocationChangedListener listener) {
		// The map's listener is replaced on every activate, even when updates are already running.
		this.owner.locationChangedListener = listener;
		// Start location updates only once
		if (this.owner.locationManager == null) {
			this.owner.locationManager = LocationManagerProxy
					.getInstance(this.owner.context);
			this.owner.locationManager.requestLocationData("lbs", -1L, 10.0F,
					this.owner.locationListener);
		}
	}

	public void deactivate() {
	}
}
