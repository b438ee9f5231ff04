/*
 * Sets the activity window's alpha back to 1 when its popup closes, undoing the 0.3 dimming that
 * PopupOpenClickListener applies.
 */
package com.lanrono.driver.activity;

import android.view.WindowManager;
import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener{
	final PhotoListActivity photoListActivity;
	PopupDismissListener( final PhotoListActivity activity){
		photoListActivity=activity;
	}
	@Override
	public void onDismiss() {
		final WindowManager.LayoutParams lp = photoListActivity.getWindow().getAttributes();
		lp.alpha = 1f;
		photoListActivity.getWindow().setAttributes(lp);
	}
}
