// Stand-in for the AMap search SDK's DrivePath: the straight path through a route's points.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class DrivePath {
	private final float distance;
	private final List<LatLonPoint> polyline;

	DrivePath(float distance, List<LatLonPoint> polyline) {
		this.distance = distance;
		this.polyline = polyline;
	}

	/** Metres. */
	public float getDistance() {
		return distance;
	}

	/** Start, waypoints, end. */
	public List<LatLonPoint> getPolyline() {
		return polyline;
	}
}
