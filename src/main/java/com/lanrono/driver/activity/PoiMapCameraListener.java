/*
 * Reacts to map camera moves on PoiPlaceActivity. Any move clears autoCenter. When a move ends,
 * the keyboard is hidden, and a pan at an unchanged zoom starts a nearby search at the new centre
 * and sets autoCenter again.
 */
package com.lanrono.driver.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.amap.api.maps.AMap.OnCameraChangeListener;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.services.core.LatLonPoint;

class PoiMapCameraListener implements OnCameraChangeListener{
	@Override
	public void onCameraChange(final CameraPosition position) {
		poiPlaceActivity.autoCenter = false;
	}

	@Override
	public void onCameraChangeFinish(final CameraPosition position) {
	
		InputMethodManager imm= (InputMethodManager) poiPlaceActivity.getSystemService(Context.INPUT_METHOD_SERVICE);  
		imm.hideSoftInputFromWindow(poiPlaceActivity.placeEditText.getWindowToken(), 0);
		// A finished zoom only records the new level, so zooming by itself never searches. For
		// example, going from 15 to 16 stores 16, and the next finished move at 16 runs the
		// search.
		if( poiPlaceActivity.zoomLevel == position.zoom ) {
			poiPlaceActivity.startLat = position.target.latitude;
			poiPlaceActivity.startLng = position.target.longitude;
			poiPlaceActivity.centerPoint = new LatLonPoint(poiPlaceActivity.startLat,	poiPlaceActivity.startLng);
			poiPlaceActivity.showLoading(true);
			poiPlaceActivity.searchAt(poiPlaceActivity.centerPoint);
			poiPlaceActivity.autoCenter = true;
		} else {
			poiPlaceActivity.zoomLevel = position.zoom;
		}
	}
	final PoiPlaceActivity poiPlaceActivity;
	PoiMapCameraListener( final PoiPlaceActivity activity ) {
		poiPlaceActivity = activity;
		
	}
	
}
