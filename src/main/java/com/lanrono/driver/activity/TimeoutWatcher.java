/*
 * Background watchdog for a BaseTitleActivity. start() records the current time and spawns a
 * thread that checks every 10 ms. Once more than 8 seconds have passed, the thread posts 404 to
 * the owner's handler until stop() clears running.
 */
package com.lanrono.driver.activity;

public class TimeoutWatcher implements Runnable {
	public volatile boolean running;

	final BaseTitleActivity owner;

	private long startTime;
	private Thread thread;

	TimeoutWatcher(BaseTitleActivity activity) {
		this.owner = activity;
		this.running = false;
		this.startTime = 0L;
		this.thread = null;
	}

	/**
	 * 开始监视
	 */
	public void start() {
		this.thread = new Thread(this);
		this.running = true;
		this.startTime = System.currentTimeMillis();
		this.thread.start();
	}

	/**
	 * 关闭计时线程
	 */
	public void stop() {
		this.running = false;
		this.thread = null;
		this.startTime = 0L;
	}

	@Override
	public void run() {
		// running is volatile, so the false written by stop() on another thread is seen by this
		// loop.
		while (this.running) {
			if (System.currentTimeMillis() - this.startTime > 8000L
					&& this.owner.handler != null)
				this.owner.handler.sendEmptyMessage(404);
			try {
				Thread.sleep(10L);
			} catch (Exception e) {
			}
		}
	}
}
