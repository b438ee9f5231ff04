// Stand-in for the AMap location SDK's LocationManagerProxy: hands Android LocationManager fixes on as AMapLocations.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PlaceFile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocationManagerProxy {
	/** The SDK's own provider name: network fixes, and GPS fixes too after setGpsEnable(true). */
	static final String AMAP_NETWORK = "lbs";
	/** A fix is said to be in the city of the nearest place within this many metres. */
	static final double CITY_RADIUS = 50000;

	private final LocationManager manager;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Map<AMapLocationListener, Fixes> requests = new HashMap<AMapLocationListener, Fixes>();
	private boolean gpsEnable;

	private LocationManagerProxy(Context context) {
		manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public static LocationManagerProxy getInstance(Context context) {
		return new LocationManagerProxy(context);
	}

	public void setGpsEnable(boolean enable) {
		gpsEnable = enable;
	}

	/** A minTime below 0 asks for one fix only. The last known fix, if any, comes first. */
	public void requestLocationData(String provider, long minTime, float minDistance, AMapLocationListener listener) {
		removeUpdates(listener);
		List<String> providers = new ArrayList<String>();
		if (AMAP_NETWORK.equals(provider)) {
			providers.add(LocationManager.NETWORK_PROVIDER);
			if (gpsEnable) {
				providers.add(LocationManager.GPS_PROVIDER);
			}
		} else {
			providers.add(provider);
		}
		// Fixes come only from the device's own providers, whereas the SDK's lbs provider locates
		// through AMap's network service; a device without a network provider gets no lbs fixes
		// here.
		providers.retainAll(manager.getAllProviders());
		final Fixes fixes = new Fixes(listener, minTime < 0);
		requests.put(listener, fixes);
		Location last = null;
		for (String p : providers) {
			Location known = manager.getLastKnownLocation(p);
			if (known != null && (last == null || known.getTime() > last.getTime())) {
				last = known;
			}
			manager.requestLocationUpdates(p, Math.max(0, minTime), Math.max(0, minDistance), fixes,
					Looper.getMainLooper());
		}
		if (last != null) {
			final Location first = last;
			handler.post(() -> fixes.onLocationChanged(first));
		}
	}

	public void requestLocationUpdates(String provider, long minTime, float minDistance, AMapLocationListener listener) {
		requestLocationData(provider, minTime, minDistance, listener);
	}

	public void removeUpdates(AMapLocationListener listener) {
		Fixes fixes = requests.remove(listener);
		if (fixes != null) {
			manager.removeUpdates(fixes);
		}
	}

	public void destroy() {
		for (AMapLocationListener listener : new ArrayList<AMapLocationListener>(requests.keySet())) {
			removeUpdates(listener);
		}
	}

	public void destory() {
		destroy();
	}

	/**
	 * The city comes from the local place file within 50 km, not from AMap's service as in the
	 * SDK; a file that fails to read gives null.
	 */
	private static String cityOf(Location fix) {
		try {
			List<PlaceFile.Place> near = PlaceFile.near(fix.getLatitude(), fix.getLongitude(), CITY_RADIUS);
			return near.isEmpty() ? null : near.get(0).city;
		} catch (IOException e) {
			return null;
		}
	}

	private class Fixes implements LocationListener {
		private final AMapLocationListener listener;
		private final boolean once;

		Fixes(AMapLocationListener listener, boolean once) {
			this.listener = listener;
			this.once = once;
		}

		@Override
		public void onLocationChanged(Location fix) {
			if (requests.get(listener) != this) {
				return;
			}
			if (once) {
				removeUpdates(listener);
			}
			listener.onLocationChanged(new AMapLocation(fix, cityOf(fix)));
		}
	}
}
