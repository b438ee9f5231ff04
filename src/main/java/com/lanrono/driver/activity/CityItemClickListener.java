/*
 * Click handler for a list of city names. The tapped city goes back to SelectCarcity as the "city"
 * extra with RESULT_OK, and that screen then closes.
 */
package com.lanrono.driver.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class CityItemClickListener implements AdapterView.OnItemClickListener {

	private final List cities;

    SelectCarcity activity;
	CityItemClickListener(SelectCarcity selectcarcity, List list) {
	this.activity=selectcarcity;
	cities=list;
	}

	
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        Intent intent = new Intent();
        // The list is raw, so each element is cast to String. position indexes cities directly, so
        // the list must line up one to one with the rows shown.
        intent.putExtra("city", (String) cities.get(position));
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

}
