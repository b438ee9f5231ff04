/*
 * Static steps for the activity tests that move between screens. take reads the next activity
 * started for a result and checks its class. next builds that activity, and answer feeds a
 * screen's result back. answerImage replies to a photo picker request with a freshly written PNG.
 * request is state shared between these methods, so an answer always goes to the request taken
 * last.
 */
package com.lanrono.driver.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.AdapterView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** Test steps: started screens and their answers, views, an 8x6 PNG in the device storage. */
final class Nav {
	/**
	 * The request read by the last take. answer and answerImage reply to it, so take (or next)
	 * must run first.
	 */
	static IntentForResult request;

	static void take(Activity from, Class<?> type) {
		shadowOf(from).getNextStartedActivity();
		// Only the for-result entry is kept, since answer needs its exact intent.
		request = shadowOf(from).getNextStartedActivityForResult();
		assertEquals(type.getName(), request.intent.getComponent().getClassName());
	}

	static <T extends Activity> T next(Activity from, Class<T> type) {
		take(from, type);
		return Robolectric.buildActivity(type, request.intent).setup().get();
	}

	static void answer(Activity from, Activity picked) {
		// Replays the picked screen's result code and result intent to the requester, as if that
		// screen had finished.
		shadowOf(from).receiveResult(request.intent, shadowOf(picked).getResultCode(), shadowOf(picked).getResultIntent());
	}

	static String answerImage(Activity from, String name) throws Exception {
		take(from, PhotoListActivity.class);
		String path = image("DCIM", name);
		// The picker's answer carries the image path as "path" with RESULT_OK.
		shadowOf(from).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("path", path));
		return path;
	}

	/**
	 * Writes a blank 8x6 RGB PNG to dir/name under external storage, creating missing folders.
	 * Returns the full path.
	 */
	static String image(String dir, String name) throws Exception {
		File file = new File(Environment.getExternalStorageDirectory(), dir + "/" + name);
		file.getParentFile().mkdirs();
		ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "png", file);
		return file.getPath();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	/**
	 * With no row view, the position is passed as both the item position and its id.
	 */
	static void tap(Activity a, int list, int position) {
		((AdapterView<?>) a.findViewById(list)).performItemClick(null, position, position);
	}
}
