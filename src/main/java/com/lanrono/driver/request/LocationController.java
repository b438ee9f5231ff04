/*
 * Holds the location state shared with LocationListenerImpl and LocationSourceImpl: the context,
 * the registered callback, the two location proxies and the last fix. startLocation stores the
 * callback and requests "lbs" updates through locationListener, which forwards each fix to that
 * callback. The public constructor passes no MapView, so map stays null and no camera move
 * happens. startLocation and LocationSourceImpl.activate keep separate proxy fields, locationProxy
 * and locationManager.
 */
package com.lanrono.driver.request;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;

import java.util.ArrayList;

public class LocationController {

	public AMap map;
	public LocationSource.OnLocationChangedListener locationChangedListener;

	/**
	 * Only sets the context; the map stays null until some other path assigns it.
	 */
	public LocationController(Context context) {
		initMap(context, null);
	}

	private void initMap(Context context, MapView mapView) {
		this.context = context;
		if (mapView != null) {
			map = mapView.getMap();
			// The camera is centred on the cached location at zoom 14 only when LocationCache
			// already holds one; otherwise the map keeps its default view.
			if (LocationCache.getInstance().getLocation() != null) {
				map.moveCamera(CameraUpdateFactory.newLatLngZoom(
						LocationCache.getInstance().getLocation(), 14));
			}
		}
	}

	public void startLocation(LocationCallback callback) {
		// The callback must be stored before updates are requested, because the listener calls it
		// on every fix.
		this.callback = callback;
		locationProxy = LocationManagerProxy
				.getInstance(context);
		locationProxy.requestLocationData("lbs", -1, 1800.0f, locationListener);
	}
	public ArrayList points = new ArrayList();
	Context context;
	LocationCallback callback;
	private LocationManagerProxy locationProxy;
	private ArrayList tempList = new ArrayList();
	AMapLocationListener locationListener = new LocationListenerImpl(this);
	AMapLocation lastLocation;

	public LocationManagerProxy locationManager;
	private LocationSource locationSource = new LocationSourceImpl(this);

}
