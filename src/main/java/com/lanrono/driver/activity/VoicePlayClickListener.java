package com.lanrono.driver.activity;

import android.view.View;

import com.lanrono.driver.request.VoicePlayer;

class VoicePlayClickListener implements View.OnClickListener {
	final SetPrice setPrice;
	VoicePlayClickListener(SetPrice setPrice) {
		super();
		this.setPrice = setPrice;
	}

	@Override
	public void onClick(View v) {
		// Plays the current push message's voice file through the shared VoicePlayer instance.
		VoicePlayer.getInstance(setPrice.context).playVoice(setPrice.pushMode.getVoiceFile());
	}
}
