/*
 * Bitmap callback that does nothing when a bitmap loads; the bitmap, its url and the target view
 * are ignored.
 */
package com.lanrono.driver.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.lanrono.driver.util.BitmapCallback;

class ImageLoadCallback implements BitmapCallback
{
	final GetCaseSuccess owner;
	ImageLoadCallback(GetCaseSuccess activity)
	{
		super();
		this.owner = activity;
	}

	@Override
	public void onBitmapLoaded(Bitmap bitmap, String url, ImageView view)
	{
	}
};
