/*
 * Delayed task that closes the WorkCarpooling screen reached through the given observer.
 */
package com.lanrono.driver.activity;

class WorkCarpoolingFinishTask implements Runnable {
	final WorkCarpoolingObserver observer;

	WorkCarpoolingFinishTask(WorkCarpoolingObserver observer) {
		this.observer = observer;
	}

	public void run() {
		observer.workCarpooling.finish();
	}

}
