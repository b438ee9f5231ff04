/*
 * Shows PhotoListActivity's directory popup below anchorView with the current imageDirs, then dims
 * the window to 0.3 alpha. PopupDismissListener sets the alpha back to 1 when the popup closes.
 */
package com.lanrono.driver.activity;

import android.view.View;
import android.view.WindowManager;

import com.example.aapinche_driver.R;

class PopupOpenClickListener implements android.view.View.OnClickListener{
	final PhotoListActivity photoListActivity;
	PopupOpenClickListener( final PhotoListActivity activity){
		photoListActivity=activity;
	}
	@Override
	public void onClick(final View v) {
		// An exception, for example from a popup that initDirPopupWindow has not yet built, is
		// printed, and every step after the failing call is skipped.
		try {
			photoListActivity.dirPopupWindow.setAnimationStyle(R.style.anim_popup_dir);
			photoListActivity.dirPopupWindow.setImageDirs(photoListActivity.imageDirs);
			photoListActivity.dirPopupWindow.showAsDropDown(photoListActivity.anchorView, 0, 0);
			final WindowManager.LayoutParams lp = photoListActivity.getWindow().getAttributes();
			lp.alpha = 0.3f;
			photoListActivity.getWindow().setAttributes(lp);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
}
