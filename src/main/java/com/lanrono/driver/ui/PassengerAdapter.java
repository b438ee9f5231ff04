/*
 * Binds each Waitpay passenger into a row without a view holder, looking up every child with
 * findViewById on each call. Each time, it attaches to the call view a fresh PassengerCallListener
 * carrying the passenger and the row position.
 */
package com.lanrono.driver.ui;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrono.driver.Entity.Waitpay;
import com.example.aapinche_driver.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 乘客列表。点击电话时把行号作为消息发给 handler
 */
public class PassengerAdapter extends BaseAdapter {
	Context context;
	List passengers;
	Handler handler;

	public PassengerAdapter(Context context, List passengers, Handler handler) {
		this.context = context;
		this.passengers = passengers;
		this.handler = handler;
	}

	@Override
	public int getCount() {
		// passengers must be non-null; its size is read directly.
		return passengers.size();
	}

	@Override
	public Object getItem(int position) {
		return passengers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated without a parent, so the root's layout attributes from the XML are ignored.
			convertView = LayoutInflater.from(context).inflate(R.layout.passenger_item, null);
		}
		// The cast assumes every entry is a Waitpay.
		Waitpay passenger = (Waitpay) passengers.get(position);
		ImageView headImage = (ImageView) convertView.findViewById(R.id.passenger_item_head);
		((TextView) convertView.findViewById(R.id.passenger_item_name)).setText(passenger.getName());
		((TextView) convertView.findViewById(R.id.passenger_item_people)).setText(passenger.getPassengerpeoplecount() + "人");
		((TextView) convertView.findViewById(R.id.passenger_item_start)).setText("上车 " + passenger.getStartaddress());
		((TextView) convertView.findViewById(R.id.passenger_item_end)).setText("下车 " + passenger.getEndaddress());
		((TextView) convertView.findViewById(R.id.passenger_item_time)).setText("出发 " + passenger.getChildStarTime());
		((TextView) convertView.findViewById(R.id.passenger_item_money)).setText("￥" + passenger.getMoney());
		// Reset to the default head before any load, so a recycled row never shows the previous
		// passenger's image when this passenger has no head address.
		headImage.setImageResource(R.drawable.homepage_head);
		if (passenger.getPassengerHead() != null && !passenger.getPassengerHead().equals("")) {
			Picasso.with(context).load(passenger.getPassengerHead()).placeholder(R.drawable.homepage_head)
					.error(R.drawable.homepage_head).into(headImage);
		}
		// Replacing the listener on every bind keeps the position current on recycled rows.
		convertView.findViewById(R.id.passenger_item_call).setOnClickListener(
				new PassengerCallListener(this, passenger, position));
		return convertView;
	}
}
