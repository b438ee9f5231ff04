// Stand-in for the AMap map SDK's CameraUpdate: a change of the map's centre and zoom.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {
	static final float MIN_ZOOM = 3f, MAX_ZOOM = 19f;

	private final LatLng target;
	private final float zoom;
	private final float zoomBy;
	private final LatLngBounds bounds;
	private final int padding;

	CameraUpdate(LatLng target, float zoom, float zoomBy, LatLngBounds bounds, int padding) {
		this.target = target;
		this.zoom = zoom;
		this.zoomBy = zoomBy;
		this.bounds = bounds;
		this.padding = padding;
	}

	/** The camera after this update, on a view of width x height pixels. */
	CameraPosition applyTo(CameraPosition current, int width, int height) {
		if (bounds != null) {
			LatLng sw = bounds.southwest, ne = bounds.northeast;
			LatLng centre = new LatLng((sw.latitude + ne.latitude) / 2, (sw.longitude + ne.longitude) / 2);
			double lngFraction = (ne.longitude - sw.longitude) / 360;
			double latFraction = (mercatorY(ne.latitude) - mercatorY(sw.latitude)) / (2 * Math.PI);
			double zoomX = log2(Math.max(1, width - 2 * padding) / 256.0 / lngFraction);
			double zoomY = log2(Math.max(1, height - 2 * padding) / 256.0 / latFraction);
			return new CameraPosition(centre, clamp((float) Math.min(zoomX, zoomY)));
		}
		if (target != null) {
			return new CameraPosition(target, clamp(zoom));
		}
		return new CameraPosition(current.target, clamp(current.zoom + zoomBy));
	}

	private static double mercatorY(double latitude) {
		return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2));
	}

	private static double log2(double x) {
		return Math.log(x) / Math.log(2);
	}

	private static float clamp(float zoom) {
		return Float.isNaN(zoom) || zoom > MAX_ZOOM ? MAX_ZOOM : Math.max(MIN_ZOOM, zoom);
	}
}
