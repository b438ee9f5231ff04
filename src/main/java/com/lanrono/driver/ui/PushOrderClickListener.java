/*
 * Tap handler bound to one pushed order: it closes the shared new-order dialog and starts SetPrice
 * with that PushMode in the extras under "mode".
 */
package com.lanrono.driver.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lanrono.driver.activity.SetPrice;
import com.lanrono.driver.bean.PushMode;

/**
 * 点击新订单弹窗：关闭弹窗并打开报价页
 */
class PushOrderClickListener implements View.OnClickListener {
	final PushOrderDialog dialog;
	private final PushMode pushMode;

	PushOrderClickListener(PushOrderDialog dialog, PushMode pushMode) {
		this.dialog = dialog;
		this.pushMode = pushMode;
	}

	@Override
	public void onClick(View v) {
		// Dismiss runs first, and the dialog's context still starts the activity afterwards.
		dialog.dismiss();
		Intent intent = new Intent(dialog.getContext(), SetPrice.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("mode", pushMode);
		intent.putExtras(bundle);
		dialog.getContext().startActivity(intent);
	}
}
