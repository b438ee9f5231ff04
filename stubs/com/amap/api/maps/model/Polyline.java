// Stand-in for the AMap map SDK's Polyline: a line the map keeps in its list of lines.
package com.amap.api.maps.model;

import java.util.List;

public final class Polyline {
	private final List<Polyline> layer;
	private final List<LatLng> points;
	private final int color;

	/** Made by AMap.addPolyline, which puts it in the map's lines (layer). */
	public Polyline(List<Polyline> layer, PolylineOptions options) {
		this.layer = layer;
		this.points = options.points;
		this.color = options.color;
	}

	public void remove() {
		layer.remove(this);
	}
}
