/*
 * A Runnable holding its PinCheService, whose run returns at once without doing anything.
 */
package com.lanrono.driver.server;

/**
 * Body of PinCheService.workerThread, which is never started.
 */
class WorkerTask implements Runnable {
	final PinCheService service;

	WorkerTask(PinCheService service) {
		this.service = service;
	}

	@Override
	public void run() {
	}
}
