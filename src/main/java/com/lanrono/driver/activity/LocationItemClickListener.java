/*
 * Returns the tapped saved place to whichever activity started Specificlocation, as a RESULT_OK
 * intent, then closes the list.
 */
package com.lanrono.driver.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lanrono.driver.Entity.AdressInfo;

class LocationItemClickListener implements AdapterView.OnItemClickListener {

	final Specificlocation location;

	LocationItemClickListener(Specificlocation location) {
		this.location = location;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View itemView, int position, long arg3) {
		AdressInfo info = (AdressInfo) parent.getItemAtPosition(position);

		Intent intent = new Intent();
		// Same label rule as LocationAdapter: the alias unless it is empty, otherwise the name.
		intent.putExtra("placeName", info.getAlias().equals("") ? info.getName() : info.getAlias());
		// streed, county and city are sent as empty strings. id is sent as a string, so ID 42
		// becomes "42".
		intent.putExtra("streed", "");
		intent.putExtra("county", "");
		intent.putExtra("city", "");
		intent.putExtra("id", info.getID() + "");
		intent.putExtra("lat", info.getLat());
		intent.putExtra("lon", info.getLng());
		location.setResult(Specificlocation.RESULT_OK, intent);

		location.finish();
	}
}
