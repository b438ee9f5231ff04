/*
 * Builds its whole layout in code in onCreate: a padded white column with a centered title, a
 * centered message and a row of two equal buttons. Both buttons share one click handler that
 * always dismisses, and only the right button sends type to the handler. That lets callers give
 * one handler several dialogs with different types.
 */
package com.lanrono.driver.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Title, message and two buttons: the left one only closes, the right one closes and sends
 * the handler a message whose what is the dialog's type.
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {
	private final String title;
	private final String message;
	private final Handler handler;
	private final String leftText;
	private final String rightText;
	private final int type;
	/**
	 * Kept as a field so that onClick can tell the two buttons apart; the right button needs no
	 * field.
	 */
	private Button leftButton;

	public ConfirmDialog(Context context, String title, String message, int theme, Handler handler,
			String leftText, String rightText, int type) {
		super(context, theme);
		this.title = title;
		this.message = message;
		this.handler = handler;
		this.leftText = leftText;
		this.rightText = rightText;
		this.type = type;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, which Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Context context = getContext();
		// 16 dp in pixels, used for the outer padding and for the message's top and bottom; at
		// density 2.0 it is 32 px.
		int padding = (int) (context.getResources().getDisplayMetrics().density * 16);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(Color.WHITE);
		layout.setPadding(padding, padding, padding, padding);

		TextView titleView = new TextView(context);
		titleView.setText(title);
		titleView.setTextSize(18);
		titleView.setTextColor(Color.parseColor("#333333"));
		titleView.setGravity(Gravity.CENTER);
		layout.addView(titleView);

		TextView messageView = new TextView(context);
		messageView.setText(message);
		messageView.setTextSize(15);
		messageView.setTextColor(Color.parseColor("#666666"));
		messageView.setGravity(Gravity.CENTER);
		messageView.setPadding(0, padding, 0, padding);
		layout.addView(messageView);

		LinearLayout buttons = new LinearLayout(context);
		buttons.setOrientation(LinearLayout.HORIZONTAL);
		leftButton = new Button(context);
		leftButton.setText(leftText);
		leftButton.setOnClickListener(this);
		// Zero width with weight 1 on both buttons splits the row into equal halves.
		buttons.addView(leftButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		Button rightButton = new Button(context);
		rightButton.setText(rightText);
		rightButton.setOnClickListener(this);
		buttons.addView(rightButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		layout.addView(buttons);

		setContentView(layout);
	}

	@Override
	public void onClick(View v) {
		dismiss();
		if (v != leftButton) {
			// Example: a dialog built with type 5 makes the handler receive a message whose what
			// is 5.
			handler.sendEmptyMessage(type);
		}
	}
}
