/*
 * Once the map has loaded, fits the camera to the WorkCarpooling orders. The bounds take the
 * pickup point of every order after the first, plus the first order's pickup and drop-off.
 */
package com.lanrono.driver.activity;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图加载监听器
 * 
 */
class WorkCarpoolingMapLoadedListener implements AMap.OnMapLoadedListener {
	final WorkCarpooling workCarpooling;

	WorkCarpoolingMapLoadedListener(WorkCarpooling workCarpooling) {
		this.workCarpooling = workCarpooling;
	}

	@Override
	public void onMapLoaded() {
		List<LatLng> points = new ArrayList<LatLng>();
		// The loop starts at index 1 because order 0 is added below with both of its ends; the
		// list must hold at least one order, or get(0) throws.
		for (int i = 1; i < workCarpooling.orders.size(); i++) {
			points.add(new LatLng(workCarpooling.orders.get(i).getFromlat(),
					workCarpooling.orders.get(i).getFromlng()));
		}

		LatLng from = new LatLng(workCarpooling.orders.get(0).getFromlat(),
				workCarpooling.orders.get(0).getFromlng());
		LatLng to = new LatLng(workCarpooling.orders.get(0).getTolat(),
				workCarpooling.orders.get(0).getTolng());

		points.add(from);
		points.add(to);
		LatLngBounds.Builder builder = new LatLngBounds.Builder();
		for (int i = 0; i < points.size(); i++) {
			builder.include(points.get(i)); // 把所有点都include进去（LatLng类型）
		}
		try {
			LatLngBounds bounds = builder.build();
			// The 13 is the padding in pixels around the bounds; zoomOut then steps the view out
			// one further level.
			workCarpooling.aMap.moveCamera(CameraUpdateFactory
					.newLatLngBounds(bounds, 13));
			workCarpooling.aMap.moveCamera(CameraUpdateFactory.zoomOut()); // 按一下缩小
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
