package com.lanrono.driver.activity;

import android.view.WindowManager;
import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener{
	final PhotoListActivity photoListActivity;
	PopupDismissListener( final PhotoListActivity c){
		photoListActivity=c;
	}
	@Override
	public void onDismiss() {
		final WindowManager.LayoutParams lp1 = photoListActivity.getWindow().getAttributes();
		lp1.alpha = 1f;
		photoListActivity.getWindow().setAttributes(lp1);
	}
}
