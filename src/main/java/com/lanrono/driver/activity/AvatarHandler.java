/*
 * Handler that, for message code 1, stores the Bitmap carried in msg.obj on UserInfo and shows it
 * in the avatar view. Other codes are ignored.
 */
package com.lanrono.driver.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class AvatarHandler extends Handler {

	final UserInfo info;

	AvatarHandler(UserInfo info) {
		this.info = info;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			info.avatarBitmap = (Bitmap) msg.obj;
			info.avatarView.setImageBitmap(info.avatarBitmap);
			break;
		default:
			break;
		}
	}
}
