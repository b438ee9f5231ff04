/*
 * Builds a new LatLng from a LatLonPoint's latitude and longitude without shifting the
 * coordinates; a null point throws.
 */
package com.lanrono.driver.util;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

/**
 * A search-service point as a map point.
 */
public class LatLonConverter {

	public static LatLng toLatLng(LatLonPoint point) {
		return new LatLng(point.getLatitude(), point.getLongitude());
	}
}
