/*
 * Handles a tap on a row of the PoiItem list given at construction and stores that item's
 * coordinates on PoiPlaceActivity. With a searchType set, the item becomes selectedPoi and goes to
 * showPlaceResult. Otherwise its details are returned as RESULT_OK and the screen finishes.
 */
package com.lanrono.driver.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.amap.api.services.core.PoiItem;

import java.util.List;

class PoiListItemClickListener implements AdapterView.OnItemClickListener{
	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position,
			final long id) {
		// position indexes the list passed to the constructor, so that list must match what the
		// clicked adapter shows, or the wrong item is used or get throws.
		final PoiItem backPoiItem = items.get(position);
		poiPlaceActivity.resultLat =items.get(position).getLatLonPoint().getLatitude();
		poiPlaceActivity.resultLng=items.get(position).getLatLonPoint().getLongitude();
		final Intent intent = new Intent();
		intent.putExtra("placeName", items.get(position).getTitle());
		intent.putExtra("streed", items.get(position).getAdName());
		// Unlike PoiItemClickListener, county here holds only the district name, with no city in
		// front.
		intent.putExtra("county", items.get(position).getAdName());
		intent.putExtra("lat", poiPlaceActivity.resultLat);
		intent.putExtra("lon", poiPlaceActivity.resultLng);
		intent.putExtra("city", items.get(position).getCityName());
		if (poiPlaceActivity.searchType!=null) {
			// Same mapping: "home" gives 1, "company" gives 2, and any other type gives 0.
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
		poiPlaceActivity.setResult(Activity.RESULT_OK,intent);
		poiPlaceActivity.finish();
	}
	
	private final List<PoiItem> items;
	final PoiPlaceActivity poiPlaceActivity;
	PoiListItemClickListener( final PoiPlaceActivity activity, final List<PoiItem> items ) {
		poiPlaceActivity = activity;
		this.items=items;
	}

}
