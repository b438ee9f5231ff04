/*
 * Holds one level row's child views, so getView looks them up only once.
 */
package com.lanrono.driver.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class LevelViewHolder {
	TextView nameView;
	TextView descView;
	TextView scoreView;
	ImageView iconView;
	TextView titleView;
	LinearLayout titleLayout;
	
}
