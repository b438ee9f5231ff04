/*
 * Image-load callback for the UserAuthentication screen that puts a loaded bitmap into its target
 * view after passing it through BitmapUtil.round with 0 as the second argument.
 */
package com.lanrono.driver.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.lanrono.driver.util.BitmapCallback;
import com.lanrono.driver.util.BitmapUtil;

class AuthImageLoadCallback implements BitmapCallback {

	final UserAuthentication authentication;

	AuthImageLoadCallback(UserAuthentication authentication) {
		this.authentication = authentication;
	}

	@Override
	public void onBitmapLoaded(Bitmap bitmap, String url, ImageView view) {
		if (bitmap != null)
			try {
				view.setImageBitmap(BitmapUtil.round(bitmap, 0));
				// The view tag is cleared only after a load succeeds; a null bitmap leaves both
				// the image and the tag unchanged.
				view.setTag("");
			} catch (Exception e) {
				e.printStackTrace();
			}
	}

}
