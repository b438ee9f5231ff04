/*
 * When a checked order's voice area is clicked, this switches the area to the stop icon and asks
 * the adapter to play the order's clip, and PlayIconHandler later restores the play icon. The
 * holder is the one bound when getView attached this listener.
 */
package com.lanrono.driver.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.lanrono.driver.bean.OrderCheckMode;
import com.example.aapinche_driver.R;

class VoiceToggleClickListener extends AbstractItemClickListener {

	private final OrderCheckMode mode;

	VoiceToggleClickListener(OrderCheckAdapter adapter, OrderCheckViewHolder holder,
			OrderCheckMode mode) {
		super(adapter, holder);
		this.mode = mode;
	}

	@Override
	public void onItemClick(View item, OrderCheckViewHolder holder) {
		Drawable drawable = this.owner.context.getResources().getDrawable(
				R.drawable.item_check_order_stop_icon);
		holder.voiceLayout.setBackgroundDrawable(drawable);
		this.owner.playVoice(mode, holder.voiceLayout);
	}

}
