/*
 * Once the map has loaded, moves the GetCaseSuccess camera so that it shows both the driver's
 * position from AppContext and the passenger's position read from the activity.
 */
package com.lanrono.driver.activity;

import com.lanrono.driver.app.AppContext;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图载入完成通知
 * 
 */
class GetCaseSuccessMapLoadedListener implements AMap.OnMapLoadedListener
{
	final GetCaseSuccess owner;
	GetCaseSuccessMapLoadedListener(GetCaseSuccess activity)
	{
		super();
		this.owner = activity;
	}

	/**
	 * Fits the camera around the current position and the passenger's position, then zooms out one
	 * step.
	 */
	public void onMapLoaded()
	{
		List<LatLng> latLngs = new ArrayList<LatLng>();
		// Parsing happens before the try block, so an empty or non-numeric coordinate throws
		// NumberFormatException from here and not inside the try.
		LatLng mMyLatLng = new LatLng(Double
				.valueOf(AppContext.latitude), Double
				.valueOf(AppContext.longitude));
		LatLng mPassengerLatLng = new LatLng(Double
				.valueOf(owner.passengerLatitude), Double
				.valueOf(owner.passengerLongitude));
		latLngs.add(mMyLatLng);
		latLngs.add(mPassengerLatLng);
		LatLngBounds.Builder mBoundsBuilder = new LatLngBounds.Builder();
		for (int i = 0; i < latLngs.size(); i++)
		{
			// Each include widens the bounds to cover that point, so the built bounds span both
			// positions.
			mBoundsBuilder.include(latLngs.get(i));
		}
		// Build or camera errors are only printed, leaving the camera where it was.
		try
		{
			LatLngBounds latLngBounds = mBoundsBuilder.build();
			// 13 is the padding passed to newLatLngBounds around the two points.
			owner.aMap.moveCamera(CameraUpdateFactory
					.newLatLngBounds(latLngBounds, 13));
			// Applied after the fit, the zoom-out widens the view by one zoom level around the
			// same centre.
			owner.aMap
					.moveCamera(CameraUpdateFactory.zoomOut());
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
};
