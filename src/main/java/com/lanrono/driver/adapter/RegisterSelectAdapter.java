/*
 * ListView adapter that shows a list of strings, one row each, with a check mark on the row at
 * selectedIndex. A recycled view is reused when the list hands one back. Each row's text and check
 * are set again every time, so a reused row never keeps its old state.
 */
package com.lanrono.driver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.aapinche_driver.R;

import java.util.List;

/**
 * Rows of RegisterList (car type 21, colour 22 or seat count 23); the current choice carries a
 * check mark. selectedIndex -1 marks nothing.
 */
public class RegisterSelectAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Raw list; every item must be a String, because getView casts it.
	 */
	private List items;
	private int selectedIndex;
	/**
	 * Only 23 changes the shown text; any other value shows the item as it is.
	 */
	private int selectType;

	public RegisterSelectAdapter(Context context, List items, int selectedIndex, int selectType) {
		this.context = context;
		this.items = items;
		this.selectedIndex = selectedIndex;
		this.selectType = selectType;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.register_select_item, null);
		}
		String text = (String) items.get(position);
		// Seat counts are shown with their unit.
		((TextView) convertView.findViewById(R.id.register_select_item_text)).setText(selectType == 23 ? text + "座" : text);
		((ImageView) convertView.findViewById(R.id.register_select_item_check))
				.setVisibility(position == selectedIndex ? View.VISIBLE : View.GONE);
		return convertView;
	}
}
