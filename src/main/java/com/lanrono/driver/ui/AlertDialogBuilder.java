/*
 * Wraps an AlertDialog.Builder whose content view is a padded TextView. The message goes into that
 * TextView rather than the builder, and create builds the dialog and keeps it for getDialog.
 */
package com.lanrono.driver.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

/**
 * Title, message and two buttons on an AlertDialog.
 */
public class AlertDialogBuilder {
	private final AlertDialog.Builder builder;
	private final TextView messageView;
	private Dialog dialog;

	public AlertDialogBuilder(Context context) {
		builder = new AlertDialog.Builder(context);
		messageView = new TextView(context);
		// 20 dp converted to pixels; at density 3.0 that is 60 px on each side.
		int padding = (int) (context.getResources().getDisplayMetrics().density * 20);
		messageView.setPadding(padding, padding, padding, padding);
		messageView.setTextSize(16);
		builder.setView(messageView);
	}

	public void setMessage(String message) {
		// The TextView is edited directly, so a message set after create still shows in the built
		// dialog.
		messageView.setText(message);
	}

	public void setTitle(String title) {
		builder.setTitle(title);
	}

	public void setPositiveButton(String text, DialogInterface.OnClickListener listener) {
		builder.setPositiveButton(text, listener);
	}

	public void setNegativeButton(String text, DialogInterface.OnClickListener listener) {
		builder.setNegativeButton(text, listener);
	}

	public Dialog create() {
		dialog = builder.create();
		return dialog;
	}

	public Dialog getDialog() {
		// Null until create has been called.
		return dialog;
	}

	public void setMessageGravity(int gravity) {
		messageView.setGravity(gravity);
	}
}
