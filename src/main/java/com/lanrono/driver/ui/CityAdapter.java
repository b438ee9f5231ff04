/*
 * Binds each string to a TextView cell and compares it with the selected string, fixed at
 * construction, to choose the highlighted or the plain style.
 */
package com.lanrono.driver.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.aapinche_driver.R;

import java.util.List;

/**
 * Grid of plate prefixes; the caller's current value is drawn highlighted. Each cell is a TextView.
 */
public class CityAdapter extends BaseAdapter {
	private Context context;
	private List<String> cities;
	private int itemLayout;
	/**
	 * A null value matches no cell, so nothing is highlighted.
	 */
	private String selected;

	public CityAdapter(Context context, List<String> cities, int itemLayout, String selected) {
		this.context = context;
		this.cities = cities;
		this.itemLayout = itemLayout;
		this.selected = selected;
	}

	@Override
	public int getCount() {
		return cities.size();
	}

	@Override
	public Object getItem(int position) {
		return cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The layout root must be a TextView, because the cell is cast to one directly.
			convertView = LayoutInflater.from(context).inflate(itemLayout, null);
		}
		TextView cityView = (TextView) convertView;
		cityView.setText(cities.get(position));
		// Both branches set the background and the text color, so a recycled highlighted cell is
		// reset when it shows another prefix.
		if (cities.get(position).equals(selected)) {
			cityView.setBackgroundResource(R.drawable.red_button);
			cityView.setTextColor(Color.WHITE);
		} else {
			cityView.setBackgroundColor(Color.WHITE);
			cityView.setTextColor(Color.BLACK);
		}
		return convertView;
	}
}
