/*
 * Holds the three text views of one LocalListAdapter row, so findViewById runs only when the row
 * is first inflated.
 */
package com.lanrono.driver.activity;

import android.widget.TextView;

class LocalViewHolder {
	TextView nowAddressView;
	TextView addressNameView;
	TextView cityNameView;
	final PoiPlaceActivity poiPlaceActivity;
	LocalViewHolder( final PoiPlaceActivity activity ) {
		poiPlaceActivity = activity;
	}
}
