/*
 * On any message, sets the given voice layout's background back to the play icon. It runs on the
 * looper of the thread that built it, and LocalVoiceCompletionListener sends the message when a
 * clip ends.
 */
package com.lanrono.driver.ui;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;

import com.example.aapinche_driver.R;

class PlayIconHandler extends Handler {

	final OrderCheckAdapter owner;
	private final LinearLayout layout;

	PlayIconHandler(OrderCheckAdapter adapter, LinearLayout layout) {
		this.owner = adapter;
		this.layout = layout;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Drawable drawable = this.owner.context.getResources().getDrawable(
				R.drawable.item_check_order_play_icon);
		layout.setBackgroundDrawable(drawable);
	}
}
