package com.lanrono.driver.activity;

// loads the next page of messages
class MessageCenterLoadMoreRunnable implements Runnable {

	final MessageCenter messageCenter;

	MessageCenterLoadMoreRunnable(MessageCenter center) {
		super();
		this.messageCenter = center;
	}

	@Override
	public void run() {
		// page is advanced before the request; a failed request steps it back (MessageCenterObserver).
		messageCenter.page++;
		messageCenter.loadMessages(messageCenter.page);
		messageCenter.onLoadFinished();
	}
}
