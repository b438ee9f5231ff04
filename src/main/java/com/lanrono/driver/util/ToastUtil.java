/*
 * Every name forwards to show, which checks the calling thread and either shows the toast directly
 * or posts a ToastRunnable.
 */
package com.lanrono.driver.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Short toasts under the names the screens use. A call from a worker thread is posted to the main
 * looper.
 */
public class ToastUtil {

	public static void show(Context context, String text) {
		// A thread without a looper has a null myLooper, which also fails this test and takes the
		// posting path; a new Handler is made for each such call.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
		} else {
			new Handler(Looper.getMainLooper()).post(new ToastRunnable(context, text));
		}
	}

	public static void showToast(Context context, String text) {
		show(context, text);
	}

	public static void showMessage(Context context, String text) {
		show(context, text);
	}

	public static void showTip(Context context, String text) {
		show(context, text);
	}

	public static void showError(Context context, String text) {
		show(context, text);
	}

	public static void showShortToast(Context context, String text) {
		show(context, text);
	}

	public static void showText(Context context, String text) {
		show(context, text);
	}

	/**
	 * This forwards to show, so the toast is LENGTH_SHORT as well.
	 */
	public static void showLong(Context context, String text) {
		show(context, text);
	}

	public static void showShort(Context context, String text) {
		show(context, text);
	}

	public static void a(Context context, String text) {
		show(context, text);
	}

	public static void b(Context context, String text) {
		show(context, text);
	}
}
