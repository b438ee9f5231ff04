/*
 * Backs a list view with the companies held by the owning SelectCompany activity. Count, item and
 * row text all read that activity's companies list on each call, so the rows show whatever the
 * list holds at redraw time.
 */
package com.lanrono.driver.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.aapinche_driver.R;

class CompanyListAdapter extends BaseAdapter {
	final SelectCompany selectCompany;
	CompanyListAdapter(SelectCompany activity) {
		super();
		selectCompany = activity;
	}

	public int getCount() {
		return selectCompany.companies.size();
	}

	public Object getItem(int position) {
		return selectCompany.companies.get(position);
	}

	/**
	 * The row position doubles as its id, so an id follows the position, not the company, when the
	 * list changes.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as is; only a fresh row is inflated from company_item.
		if (convertView == null) {
			convertView = ((LayoutInflater) selectCompany.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
					R.layout.company_item, null);
		}
		// The name view is looked up again even on recycled rows, then filled from getCompany of
		// the company at this position.
		TextView companyName = (TextView) convertView.findViewById(R.id.company_name);
		companyName.setText(selectCompany.companies.get(position).getCompany());
		return convertView;
	}
};
