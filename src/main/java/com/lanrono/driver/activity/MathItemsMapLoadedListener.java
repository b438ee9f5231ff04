/*
 * Once the map has loaded, fits the camera to the given points: it builds bounds that include
 * every point, moves the camera to frame them with 14 pixels of padding, then zooms out one step.
 */
package com.lanrono.driver.activity;

import com.amap.api.maps.AMap.OnMapLoadedListener;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

import java.util.List;

class MathItemsMapLoadedListener implements OnMapLoadedListener {

	private final List points;
	final MathItemsActivity activity;

	MathItemsMapLoadedListener(MathItemsActivity activity, List points) {
		super();
		this.activity = activity;
		this.points = points;
	}

	@Override
	public void onMapLoaded() {
		LatLngBounds.Builder builder = new LatLngBounds.Builder();
		for (int i = 0; i < points.size(); i++) {
			// Every point must be a LatLng; anything else throws outside the try.
			builder.include((LatLng) points.get(i));
		}
		LatLngBounds bounds;
		// Any failure while building the bounds or moving the camera is logged and leaves the
		// camera where it was.
		try {
			bounds = builder.build();
			activity.aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds,
					14));
			// The extra zoom step leaves a margin beyond the fitted bounds.
			activity.aMap.moveCamera(CameraUpdateFactory.zoomOut());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

}
