/*
 * Closes SetPrice's price dialog on click. The null and isShowing checks make it do nothing when
 * the dialog was never created or is already hidden.
 */
package com.lanrono.driver.activity;

import android.view.View;

class SetPriceDismissClickListener implements View.OnClickListener {
	final SetPrice setPrice;
	SetPriceDismissClickListener(SetPrice setPrice) {
		super();
		this.setPrice = setPrice;
	}
	@Override
	public void onClick(View view) {
		if (setPrice.priceDialog != null) {
			if (setPrice.priceDialog.isShowing()) {
				setPrice.priceDialog.cancel();
			}
		}
	}
};
