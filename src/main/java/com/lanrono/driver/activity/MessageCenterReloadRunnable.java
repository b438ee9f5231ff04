/*
 * Refresh task for MessageCenter: resets page to 1 so the reply builds a new adapter and list,
 * requests that page, then calls onLoadFinished.
 */
package com.lanrono.driver.activity;

// reloads the first page of messages
class MessageCenterReloadRunnable implements Runnable {

	final MessageCenter messageCenter;

	MessageCenterReloadRunnable(MessageCenter center) {
		super();
		this.messageCenter = center;
	}

	@Override
	public void run() {
		messageCenter.page = 1;
		messageCenter.loadMessages(messageCenter.page);
		messageCenter.onLoadFinished();
	}

}
