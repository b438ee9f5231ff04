// Stand-in for the AMap search SDK's RouteSearch: a driving route is the straight path between its points.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceFile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RouteSearch {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnRouteSearchListener listener;

	public interface OnRouteSearchListener {
		void onBusRouteSearched(BusRouteResult result, int rCode);

		void onDriveRouteSearched(DriveRouteResult result, int rCode);

		void onWalkRouteSearched(WalkRouteResult result, int rCode);
	}

	public static class FromAndTo {
		private final LatLonPoint from;
		private final LatLonPoint to;

		public FromAndTo(LatLonPoint from, LatLonPoint to) {
			this.from = from;
			this.to = to;
		}
	}

	public static class DriveRouteQuery {
		private final FromAndTo fromAndTo;
		private final List<LatLonPoint> passedBy;

		/** The mode, avoid areas and avoid road change nothing on a straight path. */
		public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
				List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
			this.fromAndTo = fromAndTo;
			this.passedBy = passedByPoints;
		}
	}

	public RouteSearch(Context context) {
	}

	public void setRouteSearchListener(OnRouteSearchListener listener) {
		this.listener = listener;
	}

	public void calculateDriveRouteAsyn(DriveRouteQuery query) {
		List<LatLonPoint> points = new ArrayList<LatLonPoint>();
		points.add(query.fromAndTo.from);
		if (query.passedBy != null) {
			points.addAll(query.passedBy);
		}
		points.add(query.fromAndTo.to);
		// The distance is the sum of great-circle legs from start through each waypoint to end,
		// not a road distance, and rCode is always 0.
		double metres = 0;
		for (int i = 1; i < points.size(); i++) {
			metres += PlaceFile.distance(points.get(i - 1).getLatitude(), points.get(i - 1).getLongitude(),
					points.get(i).getLatitude(), points.get(i).getLongitude());
		}
		DrivePath path = new DrivePath((float) metres, points);
		final DriveRouteResult result = new DriveRouteResult(query.fromAndTo.from, query.fromAndTo.to,
				Collections.singletonList(path));
		handler.post(() -> {
			if (listener != null) {
				listener.onDriveRouteSearched(result, 0);
			}
		});
	}
}
