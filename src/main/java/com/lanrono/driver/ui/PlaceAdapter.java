/*
 * Adapter over a list of PoiItem search results: each row is inflated once, recycled, then filled
 * from the item at its position.
 */
package com.lanrono.driver.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.example.aapinche_driver.R;

import java.util.List;

/**
 * Rows of a POI search result: the title, then city and area names.
 */
public class PlaceAdapter extends BaseAdapter {

	Context context;
	private List<PoiItem> poiItems;

	public PlaceAdapter(Context context, List<PoiItem> poiItems) {
		this.context = context;
		this.poiItems = poiItems;
	}

	@Override
	public int getCount() {
		// The list reference is stored, not copied, so poiItems must be non-null and later changes
		// show after notifyDataSetChanged.
		return poiItems.size();
	}

	@Override
	public Object getItem(int position) {
		return poiItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			// Inflated without a parent; a recycled view skips this and is just refilled below.
			view = LayoutInflater.from(context).inflate(R.layout.item_mapview_adder, null);
		}
		PoiItem item = poiItems.get(position);
		((TextView) view.findViewById(R.id.addressName)).setText(item.getTitle());
		((TextView) view.findViewById(R.id.cityName)).setText(String.valueOf(item.getCityName())
				+ item.getAdName());
		// This is hidden on every row, recycled ones included, so nowadd never shows in this list.
		view.findViewById(R.id.nowadd).setVisibility(View.GONE);
		return view;
	}
}
