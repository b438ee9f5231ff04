/*
 * Runs once the AMap has loaded and frames the WaitingPay trip. It reads every Waitpay's boarding
 * point and the activity's start and end coordinates, builds one bounds box around them and moves
 * the map camera to it. It reads waitpays, startLat, startLng, endLat, endLng and map from the
 * activity, so those must be filled before the map finishes loading.
 */
package com.lanrono.driver.activity;

import com.lanrono.driver.Entity.Waitpay;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

/**
 * After the map loads, fits the camera around every passenger's boarding point plus the trip start
 * and end.
 */
class WaitingPayMapLoadedListener implements AMap.OnMapLoadedListener {
	final WaitingPay activity;

	WaitingPayMapLoadedListener(WaitingPay activity) {
		this.activity = activity;
	}

	@Override
	public void onMapLoaded() {
		List<LatLng> points = new ArrayList<LatLng>();
		for (int i = 0; i < this.activity.waitpays.size(); i++) {
			// Coordinates are stored as strings. A non-numeric value throws NumberFormatException
			// here, before the try below.
			LatLng point = new LatLng(Double.parseDouble(((Waitpay)this.activity.waitpays.get(i)).getOnDriverLat()), Double.parseDouble(((Waitpay)this.activity.waitpays.get(i)).getOnDriverLng()));

			points.add(point);
		}
		LatLng startp = new LatLng(this.activity.startLat, this.activity.startLng);
		LatLng endp = new LatLng(this.activity.endLat, this.activity.endLng);
		// Start and end are always added, so the builder gets at least two points even when
		// waitpays is empty.
		points.add(startp);
		points.add(endp);
		LatLngBounds.Builder builder = new LatLngBounds.Builder();
		for (int i = 0; i < points.size(); i++) {
			builder.include(points.get(i));

		}

		try
		{
			LatLngBounds bounds = builder.build();
			// 13 is the padding in pixels around the bounds. The following zoomOut widens the view
			// by one more level.
			this.activity.map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 
					13));
			this.activity.map.moveCamera(CameraUpdateFactory.zoomOut());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
