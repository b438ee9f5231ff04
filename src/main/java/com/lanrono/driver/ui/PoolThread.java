/*
 * Background looper thread that creates the pool's handler on itself and releases startSemaphore
 * once the handler is set.
 */
package com.lanrono.driver.ui;

import android.os.Looper;

/**
 * 线程池线程
 */
class PoolThread extends Thread {
	final ThreadPoolManager pool;

	PoolThread(ThreadPoolManager pool) {
		this.pool = pool;
	}

	public void run() {
		Looper.prepare();
		pool.handler = new PoolHandler(this);
		pool.startSemaphore.release();
		Looper.loop();
	}
}
