/*
 * List adapter over Specificlocation.locations that builds one single-line text row for each
 * AdressInfo. Each row shows the alias, or the name when the alias is empty.
 */
package com.lanrono.driver.activity;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanrono.driver.Entity.AdressInfo;
import com.example.aapinche_driver.R;

class LocationAdapter extends BaseAdapter {

	final Specificlocation location;

	LocationAdapter(Specificlocation specificlocation) {
		this.location = specificlocation;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows. getItem and getView read the list directly, so they
		// rely on it being set whenever the count is above zero.
		return location.locations != null ? location.locations.size() : 0;
	}

	@Override
	public Object getItem(int which) {
		return location.locations.get(which);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View targetView, ViewGroup arg2) {
		AdressInfo info = (AdressInfo) location.locations.get(position);
		// targetView is not reused; each call returns a new TextView with 20 px of left padding
		// and 30 px top and bottom.
		TextView viewText = new TextView(location.context);
		viewText.setTextColor(location.getResources().getColor(R.color.text_black));
		viewText.setTextSize(18);
		viewText.setSingleLine();
		viewText.setEllipsize(TextUtils.TruncateAt.END);
		viewText.setPadding(20, 30, 0, 30);
		viewText.setGravity(Gravity.LEFT);
		// getAlias() is expected to be non-null; an empty alias falls back to getName().
		viewText.setText(info.getAlias().equals("") ? info.getName() : info.getAlias());
		return viewText;
	}
}
