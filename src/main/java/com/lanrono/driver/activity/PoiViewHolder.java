/*
 * Holds the three text views of one PoiResultAdapter row, so findViewById runs only when the row
 * is first inflated.
 */
package com.lanrono.driver.activity;

import android.widget.TextView;

class PoiViewHolder {
	TextView nowAddressView;
	TextView addressNameView;
	TextView cityNameView;
	final PoiPlaceActivity poiPlaceActivity;
	PoiViewHolder( final PoiPlaceActivity activity ) {
		poiPlaceActivity = activity;
	}
}
