package com.lanrono.driver.ui;

import android.widget.TextView;

import com.lanrono.driver.util.RoundAngleImageView;

/**
 * Holds one payment row's views. It is kept in the row tag so recycled rows skip findViewById.
 */
class WaitPayViewHolder2 {

	final WaitPayAdapter2 owner;
	TextView startText;
	TextView endText;
	TextView timeText;
	RoundAngleImageView headImage;
	TextView moneyText;
	TextView nameText;
	TextView commentText;
	
		WaitPayViewHolder2(WaitPayAdapter2 owner) {
		this.owner = owner;
	}
}
