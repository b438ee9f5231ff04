/*
 * Delayed task that opens WaitingPay from the WorkCarpooling screen reached through the observer,
 * then finishes that screen so that Back does not return to it.
 */
package com.lanrono.driver.activity;

import android.content.Intent;

class WorkCarpoolingToPayTask implements Runnable {
	final WorkCarpoolingObserver observer;

	WorkCarpoolingToPayTask(WorkCarpoolingObserver observer) {
		this.observer = observer;
	}

	public void run() {
		Intent intent = new Intent(observer.workCarpooling, WaitingPay.class);
		observer.workCarpooling.startActivity(intent);
		observer.workCarpooling.finish();
	}

}
