package com.lanrono.driver.request;

/**
 * Writes one message line on the client's sender thread.
 */
class SocketWriteTask implements Runnable {
	final ActivityStack client;
	private final String text;

	SocketWriteTask(ActivityStack client, String text) {
		this.client = client;
		this.text = text;
	}

	@Override
	public void run() {
		client.write(text);
	}
}
