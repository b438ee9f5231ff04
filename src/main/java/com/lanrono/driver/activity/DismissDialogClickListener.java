/*
 * Click listener that dismisses, rather than cancels, the one dialog passed to its constructor, so
 * no cancel listener runs.
 */
package com.lanrono.driver.activity;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
	private final Dialog dialog;
	final HomePageOne owner;
	DismissDialogClickListener(HomePageOne activity, Dialog d) {
		super();
		this.owner = activity;
		this.dialog = d;
	}

	public void onClick(View view) {
		dialog.dismiss();
	}

}
