/*
 * Receives a loaded bitmap together with its url and the target ImageView.
 */
package com.lanrono.driver.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface BitmapCallback {
	void onBitmapLoaded(Bitmap bitmap, String url, ImageView view);
}
