/*
 * Cancels the price dialog on any touch and returns false, so the touched view still handles the
 * event. A failure, such as a missing dialog, is only logged.
 */
package com.lanrono.driver.activity;

import android.view.MotionEvent;
import android.view.View;

class SetPriceTouchListener implements View.OnTouchListener {
	final SetPrice setPrice;
	SetPriceTouchListener(SetPrice setPrice) {
		super();
		this.setPrice = setPrice;
	}
	public boolean onTouch(View v, MotionEvent event) {
		try {
			setPrice.priceDialog.cancel();
		} catch (Exception e) {
			e.printStackTrace();
		} 
		return false;
	}
};
