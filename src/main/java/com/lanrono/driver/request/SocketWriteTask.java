/*
 * A Runnable queued by MessageClient.send; run hands its text to MessageClient.write, which waits
 * for the connection before printing one line.
 */
package com.lanrono.driver.request;

/**
 * Writes one message line on the client's sender thread.
 */
class SocketWriteTask implements Runnable {
	final MessageClient client;
	private final String text;

	SocketWriteTask(MessageClient client, String text) {
		this.client = client;
		this.text = text;
	}

	@Override
	public void run() {
		client.write(text);
	}
}
