/*
 * Holds the views of one inflated order row. getView finds them once and stores the holder as the
 * row's tag, so recycled rows skip the lookups.
 */
package com.lanrono.driver.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class OrderCheckViewHolder {

	final OrderCheckAdapter owner;
	TextView startText;
	ImageView deleteButton;
	TextView endText;
	TextView stateText;
	TextView timeText;
	TextView moneyText;
	LinearLayout voiceLayout;
	LinearLayout endLayout;
	LinearLayout titleLayout;
	LinearLayout contentLayout;
	
		OrderCheckViewHolder(OrderCheckAdapter owner) {
		this.owner = owner;
	}
}
