package com.lanrono.driver.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.lanrono.driver.bean.OrderCheckMode;
import com.example.aapinche_driver.R;

class VoiceToggleClickListener extends AbstractItemClickListener {

	final OrderCheckAdapter owner2;
	private final OrderCheckMode mode;

	VoiceToggleClickListener(OrderCheckAdapter adapter, OrderCheckViewHolder holder,
			OrderCheckMode mode) {
		super(adapter, holder);
		this.owner2 = adapter;
		this.mode = mode;
	}

	/**
	 * Shows the stop icon at once. PlayIconHandler restores the play icon when the clip finishes.
	 */
	@Override
	public void onItemClick(View item, OrderCheckViewHolder holder) {
		Drawable drawable = this.owner2.context.getResources().getDrawable(
				R.drawable.item_check_order_stop_icon);
		holder.voiceLayout.setBackgroundDrawable(drawable);
		this.owner2.playVoice(mode, holder.voiceLayout);
	}

}
