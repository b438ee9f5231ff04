/*
 * Any message, whatever its what code, makes PhotoListActivity show its images and then build the
 * directory popup, in that order.
 */
package com.lanrono.driver.activity;

import android.os.Handler;
import android.os.Message;

class PhotoListHandler extends Handler{
	final PhotoListActivity photoListActivity;
	PhotoListHandler( final PhotoListActivity activity ) {
		photoListActivity = activity;
	}
	@Override
	public void handleMessage(final Message msg) {
		photoListActivity.showImages();
		photoListActivity.initDirPopupWindow();
	}
}
