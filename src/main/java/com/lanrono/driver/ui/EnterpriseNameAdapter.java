/*
 * Lists enterprise names grouped under letter headers, with each entry's sort letters deciding its
 * group. getView shows a row's header only when that row is the first in its group. It finds the
 * first row by taking the row's section code and scanning the list from the top for the first row
 * with that code.
 */
package com.lanrono.driver.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.lanrono.driver.Entity.EnterpriseName;
import com.example.aapinche_driver.R;

import java.util.List;

public class EnterpriseNameAdapter extends BaseAdapter implements
		SectionIndexer {
	private List<EnterpriseName> items = null;
	private Context context;

	public EnterpriseNameAdapter(Context context, List<EnterpriseName> items) {
		this.context = context;
		this.items = items;
	}

	public int getCount() {
		return this.items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		EnterpriseName enterprise = items.get(position);
		CarNameViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new CarNameViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_carname, null);
			viewHolder.titleView = (TextView) convertView
					.findViewById(R.id.carname_title_tv);
			viewHolder.catalogView = (TextView) convertView
					.findViewById(R.id.catalog);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CarNameViewHolder) convertView.getTag();
		}
		// Example: rows 0 to 2 sort under A and row 3 under B. Row 3's section is 66, and the scan
		// first meets B at row 3, so rows 0 and 3 show headers and rows 1 and 2 hide theirs.
		int section = getSectionForPosition(position);
		if (position == getPositionForSection(section)) {
			viewHolder.catalogView.setVisibility(View.VISIBLE);
			viewHolder.catalogView.setText(enterprise.getSortLetters());
		} else {
			viewHolder.catalogView.setVisibility(View.GONE);
		}

		viewHolder.titleView.setText(this.items.get(position).getName());

		return convertView;
	}

	/**
	 * Uses the character code of the first sort letter as the section, without changing its case.
	 */
	public int getSectionForPosition(int position) {
		return items.get(position).getSortLetters().charAt(0);
	}

	/**
	 * Scans the list in order for the first row whose upper-cased first sort letter equals the
	 * section, and returns -1 when no row matches.
	 */
	public int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			String sortStr = (items.get(i)).getSortLetters();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}

		return -1;
	}

	@Override
	public Object[] getSections() {
		return null;
	}

}
