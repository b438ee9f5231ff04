/*
 * Sets the OrderAdapter's voice flags. onFinish runs after a download: it sets loading, blocks
 * clicks and starts the play thread. onStart sets playing, clears loading, which ends
 * VoiceProgressThread's loop, and allows clicks again.
 */
package com.lanrono.driver.ui;

import android.util.Log;

import com.lanrono.driver.view.DriverViewListener;

class VoiceDownloadListener implements DriverViewListener {

	final OrderAdapter owner;
	
	VoiceDownloadListener(OrderAdapter adapter) {
		this.owner = adapter;
	}
	
	@Override
	public void onStart() {
		this.owner.playing = true;
		this.owner.loading = false;
		this.owner.enabled = true;
	}
	
	@Override
	public void onIdle() {
	}
	 
	@Override
	public void onFinish() {
		Log.e("读取", "下载完成 开始读");
		this.owner.playing = false;
		this.owner.loading = true;
		this.owner.enabled = false;
		this.owner.startVoiceThread();
	}
}
