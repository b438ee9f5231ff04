/*
 * Message handler for the carpooling loading screen that reacts to two message codes.
 */
package com.lanrono.driver.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import java.io.Serializable;

class CarPoolingLoadingHandler extends Handler {

	final CarPoolingLoading carPoolingLoading;

	CarPoolingLoadingHandler(CarPoolingLoading loading) {
		carPoolingLoading = loading;
	}

	@Override
	public void handleMessage(Message msg) {

		// Code 110 ends the loading screen and passes the order list to WorkCarpooling only when
		// the list is non-empty; otherwise the screen just closes.
		if (msg.what == 110) {
			Intent intent = new Intent(carPoolingLoading.getApplicationContext(),
					WorkCarpooling.class);
			if (carPoolingLoading.list.size() > 0) {
				intent.putExtra("list", (Serializable) carPoolingLoading.list);
				carPoolingLoading.startActivity(intent);
			}
			carPoolingLoading.finish();
		}

		// Code 16 replays the loading animation on the text view.
		if (msg.what == 16) {
			carPoolingLoading.textView.startAnimation(carPoolingLoading.loadingAnim);
		}

	}
}
