/*
 * Click listener that cancels the one dialog passed to its constructor, whichever view was
 * clicked.
 */
package com.lanrono.driver.activity;

import android.app.Dialog;
import android.view.View;

class CancelDialogClickListener implements View.OnClickListener {
	private final Dialog dialog;
	final HomePageOne owner;
	CancelDialogClickListener(HomePageOne activity, Dialog d) {
		super();
		this.owner = activity;
		this.dialog = d;
	}

	public void onClick(View view) {
		dialog.cancel();
	}
}
