/*
 * Caches the section header view and title view of one enterprise-name row.
 */
package com.lanrono.driver.ui;

import android.widget.TextView;

final class CarNameViewHolder {
	TextView catalogView;
	TextView titleView;

}
