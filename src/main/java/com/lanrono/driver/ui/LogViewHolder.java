package com.lanrono.driver.ui;

import android.widget.TextView;

/**
 * Holds the four row views so a recycled row skips findViewById.
 */
class LogViewHolder {
	TextView dayView;
	TextView typeView;
	TextView amountView;
	TextView timeView;
}
