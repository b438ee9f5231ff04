/*
 * On a tap, geocodes the tapped tip's name through PoiPlaceActivity, then stores the tip's name as
 * district and its district as city.
 */
package com.lanrono.driver.activity;

import android.view.View;
import android.widget.AdapterView;

class TipItemClickListener implements AdapterView.OnItemClickListener{
	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position,
			final long id) {
		// geocodeAddress runs before district and city are updated, so anything it reads from them
		// still holds the earlier values.
		poiPlaceActivity.geocodeAddress(poiPlaceActivity.poiList.get(position).getName());
		poiPlaceActivity.district=poiPlaceActivity.poiList.get(position).getName();
		poiPlaceActivity.city=poiPlaceActivity.poiList.get(position).getDistrict();
	}
	final PoiPlaceActivity poiPlaceActivity;
	TipItemClickListener( final PoiPlaceActivity poiPlaceActivity ) {
		this.poiPlaceActivity = poiPlaceActivity;
	}

}
