/*
 * When run, shows a short toast with the stored context and text; it is meant for posting to the
 * main thread.
 */
package com.lanrono.driver.util;

import android.content.Context;
import android.widget.Toast;

class ToastRunnable implements Runnable {
	final Context context;
	final String text;

	ToastRunnable(Context context, String text) {
		this.context = context;
		this.text = text;
	}

	@Override
	public void run() {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
