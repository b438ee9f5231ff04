/*
 * Applies a seat choice posted as a message: msg.what is an index into seatOptions, whose entry is
 * shown in seatNum before the next button is refreshed.
 */
package com.lanrono.driver.activity;

import android.os.Handler;
import android.os.Message;

class LinesetupHandler extends Handler {

	final Linesetup linesetup;

	LinesetupHandler(Linesetup setup) {
		super();
		this.linesetup = setup;
	}

	@Override
	public void handleMessage(Message msg) {
		// An index at or past the end of seatOptions is dropped with no effect.
		if (msg.what < linesetup.seatOptions.size()) {
			linesetup.seatNum.setText(linesetup.seatOptions.get(msg.what));
			linesetup.refreshNextButton();
		}
	}
}
