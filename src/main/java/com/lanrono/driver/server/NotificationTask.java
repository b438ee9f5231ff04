/*
 * Blocks whichever thread runs it for 30,000 ms; an interrupt during the wait returns without
 * clearing the notification or sending message 0.
 */
package com.lanrono.driver.server;

/**
 * Started after the new-order notification is posted: 30 s later the notification is cleared and
 * MessageHandler resets the order state (unless the new-order popup is open).
 */
class NotificationTask implements Runnable {
	final MessageService service;
	private final boolean tab;

	NotificationTask(MessageService service, boolean tab) {
		this.service = service;
		this.tab = tab;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(30 * 1000);
		} catch (InterruptedException e) {
			return;
		}
		// The notification is cleared before the handler is told.
		service.cancelNotification();
		service.handler.sendEmptyMessage(0);
	}
}
