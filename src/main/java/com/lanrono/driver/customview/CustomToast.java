/*
 * Builds the toast's whole view in the constructor, so callers only need to call show.
 */
package com.lanrono.driver.customview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Toast after the work state changed: type 1 work is off, any other type work is on.
 */
public class CustomToast extends Toast {

	public CustomToast(Context context, int type) {
		super(context);
		// 16 dp in pixels; at density 2.0 this is 32, giving 64 px side padding and 32 px top and
		// bottom padding.
		int padding = (int) (context.getResources().getDisplayMetrics().density * 16);
		TextView textView = new TextView(context);
		textView.setText(type == 1 ? "已收车" : "已出车");
		textView.setTextSize(18);
		textView.setTextColor(Color.WHITE);
		textView.setBackgroundColor(Color.parseColor("#CC000000"));
		textView.setPadding(padding * 2, padding, padding * 2, padding);
		setView(textView);
		setGravity(Gravity.CENTER, 0, 0);
		setDuration(Toast.LENGTH_SHORT);
	}
}
