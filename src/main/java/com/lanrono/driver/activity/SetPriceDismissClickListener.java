package com.lanrono.driver.activity;

import android.view.View;

class SetPriceDismissClickListener implements View.OnClickListener {
	final SetPrice setPrice;
	SetPriceDismissClickListener(SetPrice msetPrice) {
		super();
		setPrice = msetPrice;
	}
	@Override
	public void onClick(View view) {
		// Checking for null and isShowing lets this run when no dialog exists or it is already
		// closed.
		if (setPrice.routeDialog != null) {
			if (setPrice.routeDialog.isShowing()) {
				setPrice.routeDialog.cancel();
			}
		}
	}
};
