/*
 * Handles the mark-all-read click on MessageCenter and acts only once an adapter exists, which
 * MessageCenterObserver creates when a first page arrives with messages.
 */
package com.lanrono.driver.activity;

import android.view.View;

class MessageCenterClickListener implements View.OnClickListener {

	final MessageCenter messageCenter;

	MessageCenterClickListener(MessageCenter center) {
		super();
		this.messageCenter = center;
	}

	@Override
	public void onClick(View v) {
		if (messageCenter.adapter != null) {
			messageCenter.markAllRead();
		}
	}
}
