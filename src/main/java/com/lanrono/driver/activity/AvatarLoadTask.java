/*
 * Fetches the image at url over HTTP, decodes it into a bitmap and posts it to PersonalCenter's
 * handler, and on any error only prints the stack trace.
 */
package com.lanrono.driver.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载头像，成功后以 what 1 交给个人中心的 handler
 */
class AvatarLoadTask implements Runnable {
	final PersonalCenter activity;
	private final String url;

	AvatarLoadTask(PersonalCenter activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void run() {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			// Ten-second limits on connecting and reading, where a timeout throws into the catch
			// and nothing is posted.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			InputStream in = conn.getInputStream();
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			conn.disconnect();
			// decodeStream returns null for data that is not an image, and then no message is
			// sent.
			if (bitmap != null) {
				activity.handler.obtainMessage(1, bitmap).sendToTarget();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
