/*
 * Caches the title, time and unread-icon views of one message row.
 */
package com.lanrono.driver.ui;

import android.widget.Button;
import android.widget.TextView;

class MessageViewHolder {
	TextView titleView;
	TextView timeView;
	Button iconButton;
}
