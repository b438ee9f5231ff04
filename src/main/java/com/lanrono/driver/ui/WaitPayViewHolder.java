/*
 * Caches every view of one waiting-payment card, so WaitPayAdapter.getView looks each one up only
 * once per inflated row. layout1 and layout2 are the two inner layouts the adapter resizes and
 * shows or hides.
 */
package com.lanrono.driver.ui;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrono.driver.util.RoundAngleImageView;

class WaitPayViewHolder {
	final WaitPayAdapter adapter;

	WaitPayViewHolder(WaitPayAdapter adapter) {
		this.adapter = adapter;
	}

	TextView startView;
	TextView endView;
	TextView statusView;
	TextView timeView;
	TextView moneyView;
	Button overButton;
	TextView peopleView;
	TextView nameView;
	TextView arriveView;
	RoundAngleImageView headImage;
	LinearLayout linearLayout;
	LinearLayout linearLayout1;
	RelativeLayout callLayout;
	LinearLayout layout1, layout2;
}
