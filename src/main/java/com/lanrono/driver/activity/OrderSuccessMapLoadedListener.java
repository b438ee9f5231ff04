/*
 * Runs once the map has loaded and moves the camera so every passenger's pick-up point, plus the
 * trip start and end, fits on screen.
 */
package com.lanrono.driver.activity;

import com.amap.api.maps.AMap.OnMapLoadedListener;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

class OrderSuccessMapLoadedListener implements OnMapLoadedListener {

	private final OrderSuccess activity;

	OrderSuccessMapLoadedListener(OrderSuccess activity) {
		this.activity = activity;
	}

	@Override
	public void onMapLoaded() {
		List<LatLng> latList = new ArrayList<LatLng>();
		// Every passenger's point is included. The trip start and end are always added, so the
		// bounds never start empty.
		for (int i = 0; i < activity.passengerList.size(); i++) {
			// Each passenger's OnDriverLat and OnDriverLng strings are parsed with
			// Double.parseDouble, so "31.23" becomes 31.23.
			LatLng latLng = new LatLng(Double.parseDouble(activity.passengerList.get(i).getOnDriverLat()), Double.parseDouble(activity.passengerList.get(i).getOnDriverLng()));
			latList.add(latLng);
		}
		LatLng startPoint = new LatLng(activity.startLat, activity.startLng);
		LatLng endPoint = new LatLng(activity.endLat, activity.endLng);
		latList.add(startPoint);
		latList.add(endPoint);
		LatLngBounds.Builder builder = new LatLngBounds.Builder();
		for (int i = 0; i < latList.size(); i++) {
			builder.include(latList.get(i));
		}
		LatLngBounds bounds = null;
		// The try covers build and both camera moves. An exception there is printed, and the
		// camera stays where it was.
		try {
			bounds = builder.build();
			// Fits all points with 13 px padding, then zooms out one more level for extra margin.
			activity.aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 13));
			activity.aMap.moveCamera(CameraUpdateFactory.zoomOut());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
