/*
 * Item click listener for SearchPlace's result list. It maps the tapped position onto the list
 * given at construction and ends the activity with the chosen place as its result.
 */
package com.lanrono.driver.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.amap.api.services.core.PoiItem;

import java.util.List;

/**
 * Returns the tapped POI's title and coordinates to the caller and closes SearchPlace.
 */
class SearchPlaceItemClickListener
        implements android.widget.AdapterView.OnItemClickListener {

   SearchPlace activity;
/**
 * A raw List whose items are cast to PoiItem, so it must hold only PoiItem objects in the same
 * order as the rows.
 */
private final List poiItems;
	SearchPlaceItemClickListener( SearchPlace searchplace, List list) {
	this.activity=searchplace;
	poiItems=list;
	}

	
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
    	// position indexes poiItems directly, with no history offset. The coordinates are also
    	// kept on the activity.
    	activity.latitude = ((PoiItem) poiItems.get(position))
                .getLatLonPoint().getLatitude();
    	activity.longitude = ((PoiItem) poiItems.get(position))
                .getLatLonPoint().getLongitude();
        Intent intent = new Intent();
        // The caller receives "placeName" as a string and "lat" and "lon" as doubles.
        intent.putExtra("placeName",
                ((PoiItem) poiItems.get(position)).getTitle());
        intent.putExtra("lat", activity.latitude);
        intent.putExtra("lon", activity.longitude);
        // RESULT_OK lets the caller's onActivityResult read these extras; finish returns to it at
        // once.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

}
