/*
 * Holds the three text views of one place row, so PlaceListAdapter can refill a recycled row
 * without looking them up again.
 */
package com.lanrono.driver.activity;

import android.widget.TextView;

class PlaceViewHolder {

	TextView addressNameView;
	TextView cityNameView;
	TextView nowAddText;
	SearchHomeAndCompanyActivity activity;
	PlaceViewHolder(SearchHomeAndCompanyActivity searchHomeAndCompanyActivity) {
		this.activity=searchHomeAndCompanyActivity;
	}

}
