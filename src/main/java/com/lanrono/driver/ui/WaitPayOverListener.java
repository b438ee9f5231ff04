/*
 * Posts the fixed code 1500 to the adapter's handler when the over button is tapped.
 */
package com.lanrono.driver.ui;

import android.view.View;

class WaitPayOverListener implements View.OnClickListener {
	final WaitPayAdapter adapter;

	WaitPayOverListener(WaitPayAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		adapter.handler.sendEmptyMessage(1500);
	}
}
