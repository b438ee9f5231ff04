/*
 * Opens PoiPlaceActivity for a typed search. It passes the current latitude and longitude, the
 * hint, the searchType and a fixed type of 1. The result comes back to
 * SearchHomeAndCompanyActivity under request code 0.
 */
package com.lanrono.driver.activity;

import android.content.Intent;
import android.view.View;

class SearchPlaceClickListener  implements View.OnClickListener {
	SearchHomeAndCompanyActivity activity;
	SearchPlaceClickListener(SearchHomeAndCompanyActivity searchHomeAndCompanyActivity) {
	this.activity=searchHomeAndCompanyActivity;
	}

	
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.activityContext, PoiPlaceActivity.class);
        intent.putExtra("LAT", activity.latitude);
        intent.putExtra("LONG", activity.longitude);
        intent.putExtra("type", 1);
        intent.putExtra("hint", activity.hint);
        intent.putExtra("searchType", activity.searchType);
        activity.startActivityForResult(intent, 0);

    }

}
