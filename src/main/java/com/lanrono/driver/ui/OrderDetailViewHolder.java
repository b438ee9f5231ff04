/*
 * The fields are filled once by OrderDetailAdapter.getView when a row is inflated; owner is the
 * adapter that built the holder.
 */
package com.lanrono.driver.ui;

import android.widget.TextView;

import com.lanrono.driver.util.RoundAngleImageView;

/**
 * Holds one payment row's views. It is kept in the row tag so recycled rows skip findViewById.
 */
class OrderDetailViewHolder {

	final OrderDetailAdapter owner;
	TextView startText;
	TextView endText;
	TextView timeText;
	RoundAngleImageView headImage;
	TextView moneyText;
	TextView nameText;
	TextView commentText;
	
		OrderDetailViewHolder(OrderDetailAdapter owner) {
		this.owner = owner;
	}
}
