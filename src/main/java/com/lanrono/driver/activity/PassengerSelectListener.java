package com.lanrono.driver.activity;

import android.view.View;
import android.widget.AdapterView;

import com.example.aapinche_driver.R;

class PassengerSelectListener implements AdapterView.OnItemSelectedListener {

	private final OrderSuccess activity;

	PassengerSelectListener(OrderSuccess activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// Any passenger, the last one too, can be selected. Only the icons are rebuilt, so
		// pointList keeps its order and the selected index gets the man icon.
		if (position < activity.passengerList.size()) {
			activity.highlightIndex = position;
			activity.iconList.clear();
			for (int i = 0; i < activity.passengerList.size(); i++) {
				if (i == position) {
					activity.iconList.add(R.drawable.man3_ico);
				} else
					activity.iconList.add(R.drawable.location_ico);
			}
			activity.drawRoute();
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

}
