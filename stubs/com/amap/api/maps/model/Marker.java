// Stand-in for the AMap map SDK's Marker: a point the map keeps in its list of markers.
package com.amap.api.maps.model;

import java.util.List;

public final class Marker {
	private final List<Marker> layer;
	private final LatLng position;
	private final boolean perspective;
	private final boolean draggable;
	private BitmapDescriptor icon;
	private boolean infoWindowShown;

	/** Made by AMap.addMarker, which puts it in the map's markers (layer). */
	public Marker(List<Marker> layer, MarkerOptions options) {
		this.layer = layer;
		this.position = options.position;
		this.icon = options.icon;
		this.perspective = options.perspective;
		this.draggable = options.draggable;
	}

	public void setIcon(BitmapDescriptor icon) {
		this.icon = icon;
	}

	/** Drawn last, so over the other markers. */
	public void setToTop() {
		if (layer.remove(this)) {
			layer.add(this);
		}
	}

	/**
	 * Only sets a flag; no info window is drawn here.
	 */
	public void showInfoWindow() {
		infoWindowShown = true;
	}

	public void remove() {
		layer.remove(this);
	}
}
