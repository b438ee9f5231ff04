// Stand-in for the AMap map SDK's DrivingRouteOverlay: puts a DrivePath's line and end markers on an AMap.
package com.amap.api.maps.overlay;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;

import java.util.ArrayList;
import java.util.List;

public class DrivingRouteOverlay {
	private final AMap map;
	private final DrivePath path;
	private final LatLonPoint start;
	private final LatLonPoint end;
	private final List<Marker> markers = new ArrayList<Marker>();
	private Polyline polyline;
	private boolean throughPointIconVisible = true;

	public DrivingRouteOverlay(Context context, AMap map, DrivePath path, LatLonPoint start, LatLonPoint end) {
		this.map = map;
		this.path = path;
		this.start = start;
		this.end = end;
	}

	protected int getDriveColor() {
		return Color.parseColor("#537edc");
	}

	/** Null: the map's default marker image. */
	protected BitmapDescriptor getStartBitmapDescriptor() {
		return null;
	}

	protected BitmapDescriptor getEndBitmapDescriptor() {
		return null;
	}

	/** A straight path has no turn nodes, so there are no node icons to show or hide. */
	public void setNodeIconVisibility(boolean visible) {
	}

	public void setThroughPointIconVisibility(boolean visible) {
		throughPointIconVisible = visible;
	}

	/**
	 * Draws one straight line through start, waypoints and end, unlike the SDK overlay, which
	 * follows the route's road steps; each interior point, here the query's waypoints, gets a
	 * marker with the map's default image.
	 */
	public void addToMap() {
		List<LatLng> points = new ArrayList<LatLng>();
		for (LatLonPoint p : path.getPolyline()) {
			points.add(toLatLng(p));
		}
		polyline = map.addPolyline(new PolylineOptions().addAll(points).color(getDriveColor()));
		markers.add(map.addMarker(new MarkerOptions().position(toLatLng(start)).icon(getStartBitmapDescriptor())));
		markers.add(map.addMarker(new MarkerOptions().position(toLatLng(end)).icon(getEndBitmapDescriptor())));
		if (throughPointIconVisible) {
			for (int i = 1; i < points.size() - 1; i++) {
				markers.add(map.addMarker(new MarkerOptions().position(points.get(i))));
			}
		}
	}

	public void removeFromMap() {
		for (Marker marker : markers) {
			marker.remove();
		}
		markers.clear();
		if (polyline != null) {
			polyline.remove();
			polyline = null;
		}
	}

	public void zoomToSpan() {
		LatLngBounds.Builder builder = new LatLngBounds.Builder();
		builder.include(toLatLng(start)).include(toLatLng(end));
		for (LatLonPoint p : path.getPolyline()) {
			builder.include(toLatLng(p));
		}
		map.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 50));
	}

	private static LatLng toLatLng(LatLonPoint p) {
		return new LatLng(p.getLatitude(), p.getLongitude());
	}
}
