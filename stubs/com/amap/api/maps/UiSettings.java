// Stand-in for the AMap map SDK's UiSettings (which map controls and gestures are on).
package com.amap.api.maps;

public final class UiSettings {
	private boolean zoomControlsEnabled = true;
	private boolean myLocationButtonEnabled;
	private boolean tiltGesturesEnabled = true;
	private boolean rotateGesturesEnabled = true;

	UiSettings() {
	}

	/**
	 * These setters only store the flag; no controls are drawn.
	 */
	public void setZoomControlsEnabled(boolean enabled) {
		zoomControlsEnabled = enabled;
	}

	public void setMyLocationButtonEnabled(boolean enabled) {
		myLocationButtonEnabled = enabled;
	}

	public void setTiltGesturesEnabled(boolean enabled) {
		tiltGesturesEnabled = enabled;
	}

	public void setRotateGesturesEnabled(boolean enabled) {
		rotateGesturesEnabled = enabled;
	}
}
