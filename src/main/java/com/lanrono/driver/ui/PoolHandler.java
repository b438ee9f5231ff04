/*
 * Runs on the pool thread's looper. Each message submits the next queued task to the executor and
 * then waits for a task permit.
 */
package com.lanrono.driver.ui;

import android.os.Handler;
import android.os.Message;

class PoolHandler extends Handler {
	PoolHandler(PoolThread thread) {
		this.thread = thread;
	}

	final PoolThread thread;

	public void handleMessage(Message msg) {
		if (thread.pool.shutdown)
			return;
		thread.pool.executor.execute(thread.pool.takeTask());
		try {
			// The permit is taken after the task is submitted, and an interrupt while waiting is
			// swallowed.
			thread.pool.taskSemaphore.acquire();
		} catch (InterruptedException e) {
		}
	}
}
