// Stand-in for the AMap search SDK's GeocodeSearch: looks names and points up in the place file.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceFile;
import com.amap.api.services.core.PoiItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {
	public static final String AMAP = "autonavi";
	/** rCode when the place file cannot be read (the SDK's network error). */
	static final int ERROR_NETWORK = 27;
	/** A point is said to be in the district of the nearest place within this many metres. */
	static final double AREA_RADIUS = 50000;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGeocodeSearchListener listener;

	public interface OnGeocodeSearchListener {
		void onRegeocodeSearched(RegeocodeResult result, int rCode);

		void onGeocodeSearched(GeocodeResult result, int rCode);
	}

	public GeocodeSearch(Context context) {
	}

	public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
		this.listener = listener;
	}

	/**
	 * Reverse geocode: the nearest place within the query's radius; with none there, the district of
	 * the nearest place within AREA_RADIUS (pois empty); else an empty result.
	 */
	public void getFromLocationAsyn(final RegeocodeQuery query) {
		// The file read and lookup run on the calling thread and only the listener call is posted
		// to the main looper, while the SDK searches on a worker thread.
		RegeocodeResult result;
		int rCode = 0;
		try {
			LatLonPoint point = query.getPoint();
			List<PlaceFile.Place> near = PlaceFile.near(point.getLatitude(), point.getLongitude(),
					query.getRadius());
			List<PlaceFile.Place> area = near.isEmpty()
					? PlaceFile.near(point.getLatitude(), point.getLongitude(), AREA_RADIUS) : near;
			RegeocodeAddress address = null;
			if (!area.isEmpty()) {
				PlaceFile.Place p = area.get(0);
				List<PoiItem> pois = new ArrayList<PoiItem>();
				for (PlaceFile.Place n : near) {
					pois.add(n.toPoiItem());
				}
				// With no place within the query's radius, the address stops at the district of
				// the nearest place within 50 km and pois is empty.
				address = new RegeocodeAddress(near.isEmpty() ? p.province
						+ (p.city.equals(p.province) ? "" : p.city) + p.district : p.formatAddress(),
						p.province, p.city, p.district, p.cityCode, pois);
			}
			result = new RegeocodeResult(address);
		} catch (IOException e) {
			result = null;
			rCode = ERROR_NETWORK;
		}
		final RegeocodeResult delivered = result;
		final int code = rCode;
		handler.post(() -> {
			if (listener != null) {
				listener.onRegeocodeSearched(delivered, code);
			}
		});
	}

	/** Geocode: the places of the query's city whose name or address matches the query's name. */
	public void getFromLocationNameAsyn(final GeocodeQuery query) {
		GeocodeResult result;
		int rCode = 0;
		try {
			List<GeocodeAddress> found = new ArrayList<GeocodeAddress>();
			for (PlaceFile.Place p : PlaceFile.places()) {
				if (p.inCity(query.getCity()) && query.getLocationName() != null
						&& query.getLocationName().length() > 0 && p.matches(query.getLocationName())) {
					found.add(new GeocodeAddress(p.formatAddress(), p.point()));
				}
			}
			result = new GeocodeResult(found);
		} catch (IOException e) {
			result = null;
			rCode = ERROR_NETWORK;
		}
		final GeocodeResult delivered = result;
		final int code = rCode;
		handler.post(() -> {
			if (listener != null) {
				listener.onGeocodeSearched(delivered, code);
			}
		});
	}
}
