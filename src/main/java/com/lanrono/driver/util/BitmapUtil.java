/*
 * Static helpers: four scale names all go to createScaledBitmap, three decode names all go to a
 * two-pass sampled file decode, and round masks a copy to rounded corners.
 */
package com.lanrono.driver.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Scales bitmaps to a size, decodes files sampled down to a size and rounds corners.
 */
public class BitmapUtil {

	/**
	 * Scales to the exact target size with filtering; the aspect ratio is not kept.
	 */
	public static Bitmap scale(Bitmap src, int width, int height) {
		return Bitmap.createScaledBitmap(src, width, height, true);
	}

	public static Bitmap zoomBitmap(Bitmap src, int width, int height) {
		return scale(src, width, height);
	}

	public static Bitmap scaleBitmap(Bitmap src, int width, int height) {
		return scale(src, width, height);
	}

	public static Bitmap resize(Bitmap src, int width, int height) {
		return scale(src, width, height);
	}

	/**
	 * The first pass reads only the size, and the second decodes with the chosen sample; a file
	 * that cannot be decoded gives null.
	 */
	public static Bitmap loadBitmap(String path, int maxWidth, int maxHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		// The sample doubles while both halved sides stay at least the limit: 4000x3000 with
		// limits 1000x750 gives sample 4 and a 1000x750 result.
		while (options.outWidth / (sample * 2) >= maxWidth
				&& options.outHeight / (sample * 2) >= maxHeight) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}

	public static Bitmap decodeSampled(String path, int maxWidth, int maxHeight) {
		return loadBitmap(path, maxWidth, maxHeight);
	}

	public static Bitmap decodeBitmap(String path, int maxWidth, int maxHeight) {
		return loadBitmap(path, maxWidth, maxHeight);
	}

	public static Bitmap round(Bitmap src, int radius) {
		Bitmap output = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		Rect rect = new Rect(0, 0, src.getWidth(), src.getHeight());
		canvas.drawRoundRect(new RectF(rect), radius, radius, paint);
		// The rounded rectangle is drawn first as a mask, and SRC_IN then keeps source pixels only
		// inside it, leaving the corners transparent in a new ARGB_8888 bitmap.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(src, rect, rect, paint);
		return output;
	}
}
