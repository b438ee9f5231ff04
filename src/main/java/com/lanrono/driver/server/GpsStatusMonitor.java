/*
 * A GpsStatus.Listener that keeps a reference to its PinCheService and ignores every status event
 * it receives.
 */
package com.lanrono.driver.server;

import android.location.GpsStatus;

/**
 * GPS status listener of PinCheService. It is not registered anywhere, so it never hears an event.
 */
class GpsStatusMonitor implements GpsStatus.Listener {
	final PinCheService service;

	GpsStatusMonitor(PinCheService service) {
		this.service = service;
	}

	@Override
	public void onGpsStatusChanged(int event) {
	}
}
