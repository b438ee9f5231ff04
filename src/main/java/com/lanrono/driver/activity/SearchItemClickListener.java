/*
 * Handles taps on the place list of SearchHomeAndCompanyActivity. Its rows follow
 * PlaceListAdapter: history places first and then POIs, or only POIs when hasText is true. The tap
 * index is kept in selectedIndex for later use, and a loading dialog is shown. A POI row, or a
 * history row when searchType is null, is packed into the result intent and the screen closes at
 * once. A history row with a searchType goes to the server through savePlace instead.
 */
package com.lanrono.driver.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lanrono.driver.Entity.OldPlaceMode;
import com.lanrono.driver.util.RequestSender;

class SearchItemClickListener
        implements android.widget.AdapterView.OnItemClickListener{

   SearchHomeAndCompanyActivity activity;
	SearchItemClickListener(SearchHomeAndCompanyActivity searchHomeAndCompanyActivity) {
	this.activity=searchHomeAndCompanyActivity;
	}

	

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        activity.selectedIndex = position;
        activity.showLoading(activity.activityContext, "正在查询附件商圈");

        // Each history place is written to the error log. This loop also runs when hasText is
        // true.
        for( OldPlaceMode d: activity.oldPlaces){
            com.lanrono.driver.app.AppConfig.logError("", d.toString());
        }
        RequestSender requestSender1 = new RequestSender();
        Intent intent = new Intent();
        if (activity.hasText) {
        	activity.saveOldPlace(activity.poiItems, position, intent);
        } else {
        	int place = position;
            if (place < activity.oldPlaces.size()) {
                OldPlaceMode o = activity.oldPlaces.get(place);
                // placeName is name1 with the adName prefix cut off: name1 "Park Road 5" with
                // adName "Park Road" gives " 5". If adName is longer than name1, substring throws.
                intent.putExtra("placeName", o.getName1()
                        .substring(o.getAdName().length()));
                intent.putExtra("county", o.getName2());
                intent.putExtra("streed", o.getAdName());
                intent.putExtra("lat", activity.oldPlaces.get(place).getLat());
                intent.putExtra("lon", activity.oldPlaces.get(place).getLon());
                if (activity.searchType != null) {
                    // "home" maps to 1, "company" to 2 and any other value to 0.
                    int searchtype = 0;
                    if (activity.searchType.equals("home")) {
                        searchtype = 1;
                    } else if (activity.searchType.equals("company")) {
                        searchtype = 2;
                    }
                    activity.savePlace(activity.activityContext, activity.oldPlaces.get(place).getCity(),
                            o.getName1(), o.getName2(), o.getLon() + "", o.getLat() + "",
                            searchtype);
                    // SearchPlaceResultObserver returns the place when the reply comes.
                    return;
                }
            } else {
                // The tap index becomes a POI index: with 3 history places, row 4 is poiItems[1].
                place -= activity.oldPlaces.size();
                activity.saveOldPlace(activity.poiItems, place, intent);
            }
        }
        // Reached for POI rows and for history rows with a null searchType. The intent already
        // carries the chosen place.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();

    }

}
