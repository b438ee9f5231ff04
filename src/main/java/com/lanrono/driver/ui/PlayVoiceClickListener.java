/*
 * Plays the clip at a fixed row through OrderAdapter.playVoiceAt, but only while the adapter's
 * enabled flag is set. VoiceDownloadListener.onFinish clears that flag and onStart sets it again.
 */
package com.lanrono.driver.ui;

import android.view.View;
import android.view.View.OnClickListener;

class PlayVoiceClickListener implements OnClickListener {

	final OrderAdapter owner;
	private final int position;

	PlayVoiceClickListener(OrderAdapter adapter, int position) {
		this.owner = adapter;
		this.position = position;
	}

	@Override
	public synchronized void onClick(View v) {
		if (this.owner.enabled) {
			this.owner.playVoiceAt(this.position);
		}
	}
}
