/*
 * Downloads one order's voice clip off the UI thread by passing its end address, a URL, to
 * OrderCheckAdapter.downloadVoice. An IOException is only printed.
 */
package com.lanrono.driver.ui;

import com.lanrono.driver.bean.OrderCheckMode;

import java.io.IOException;

class VoiceFetchTask implements Runnable {

	final OrderCheckAdapter adapter;
	private final OrderCheckMode mode;

	VoiceFetchTask(OrderCheckAdapter orderCheckAdapter,
			OrderCheckMode mode) {
		this.adapter = orderCheckAdapter;
		this.mode = mode;
	}

	@Override
	public void run() {
		try {
			this.adapter.downloadVoice(mode.getEndAddress());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
