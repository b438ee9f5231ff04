/*
 * Posts 150 plus its row position to the adapter's handler when the arrive view is tapped, so row
 * 2 sends 152.
 */
package com.lanrono.driver.ui;

import android.view.View;

class WaitPayArriveListener implements View.OnClickListener {

	WaitPayArriveListener(WaitPayAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	final WaitPayAdapter adapter;
	private final int position;

	@Override
	public void onClick(View view) {
		adapter.handler.sendEmptyMessage(150 + this.position);
	}
}
