/*
 * Handles a tap on a row of PoiPlaceActivity's result list. With nearby POIs present, it stores
 * the tapped item's coordinates and packs its place details into an Intent. If a searchType is
 * set, the place goes to showPlaceResult instead and this method returns early. With no POI list,
 * the map centre and localAddress are packed. Otherwise the Intent becomes the RESULT_OK result
 * and the screen finishes.
 */
package com.lanrono.driver.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.amap.api.services.core.PoiItem;

class PoiItemClickListener implements AdapterView.OnItemClickListener{
	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position,
			final long id) {
		// The position is recorded first, so it is set even in the branch that has no POI list.
		poiPlaceActivity.selectedPosition=position;
		
		final Intent intent = new Intent();
		if(poiPlaceActivity.nearbyPois != null) {
			final PoiItem backPoiItem = poiPlaceActivity.nearbyPois.get(position);
			 poiPlaceActivity.resultLat = poiPlaceActivity.nearbyPois.get(position).getLatLonPoint().getLatitude();
			 poiPlaceActivity.resultLng= poiPlaceActivity.nearbyPois.get(position).getLatLonPoint().getLongitude();
			intent.putExtra("placeName", poiPlaceActivity.nearbyPois.get(position).getTitle());
			intent.putExtra("streed", poiPlaceActivity.nearbyPois.get(position).getAdName());
			// county joins the city name and the district name with no separator: city "A" and
			// district "B" give "AB".
			intent.putExtra("county", poiPlaceActivity.nearbyPois.get(position).getCityName()+poiPlaceActivity.nearbyPois.get(position).getAdName());
			intent.putExtra("city", poiPlaceActivity.nearbyPois.get(position).getCityName());
			intent.putExtra("lat", poiPlaceActivity.resultLat);
			intent.putExtra("lon", poiPlaceActivity.resultLng);
			System.out.println("placeName:"+poiPlaceActivity.nearbyPois.get(position).getTitle()+",streed:"+poiPlaceActivity.nearbyPois.get(position).getAdName());
			if (poiPlaceActivity.searchType!=null) {
				// placeStatus is 1 for "home", 2 for "company" and 0 for any other non-null type.
				int placeStatus = 0;
				if (poiPlaceActivity.searchType.equals("home")) {
					placeStatus=1;
				}else if (poiPlaceActivity.searchType.equals("company")) {
					placeStatus=2;
				}
				poiPlaceActivity.selectedPoi = backPoiItem;
				poiPlaceActivity.showPlaceResult(poiPlaceActivity.context,backPoiItem.getCityName(),
						backPoiItem.getAdName()+backPoiItem.getTitle(),backPoiItem.getCityName()+backPoiItem.getAdName(),poiPlaceActivity.resultLng+"",poiPlaceActivity.resultLat+"",placeStatus);
				// PoiPlaceResultCallback returns the place when the reply comes.
				return;
			}
			
		}else {
			// This branch sets no county or city extras, only the name, an empty street and the
			// centre coordinates.
			intent.putExtra("placeName", poiPlaceActivity.localAddress);
			intent.putExtra("streed", "");
			intent.putExtra("lat", poiPlaceActivity.centerPoint.getLatitude());
			intent.putExtra("lon", poiPlaceActivity.centerPoint.getLongitude());
			System.out.println("placeName:"+poiPlaceActivity.localAddress);
			
		}
		poiPlaceActivity.setResult(Activity.RESULT_OK,intent);
		poiPlaceActivity.finish();
	}
	
	final PoiPlaceActivity poiPlaceActivity;
	PoiItemClickListener( final PoiPlaceActivity activity ) {
		poiPlaceActivity = activity;
	}
	
}
