/*
 * Sends each click on the cancel screen by view id: the rules link opens BaseWebView, and the
 * confirm button checks CancelOrder.reason before sending the request through RequestSender, with
 * CancelOrder.observer as the callback.
 */
package com.lanrono.driver.activity;

import android.content.Intent;
import android.view.View;

import com.lanrono.driver.app.AppContext;
import com.lanrono.driver.request.RequestJson;
import com.lanrono.driver.util.RequestSender;
import com.example.aapinche_driver.R;

/**
 * Handles the cancel-rules link and the confirm button on the cancel screen.
 */
class CancelOrderScreenClickListener implements View.OnClickListener {
	final CancelOrder cancelOrder;

	CancelOrderScreenClickListener(CancelOrder cancelOrder) {
		this.cancelOrder = cancelOrder;
	}

	@Override
	public void onClick(View view) {
		// A click from any other view id matches neither case and does nothing.
		switch (view.getId()) {
		case R.id.cancel_web_tv:
			Intent intent = new Intent(cancelOrder.context, BaseWebView.class);
			// type 1 tells BaseWebView which page to load.
			intent.putExtra("type", 1);
			// The cancel screen is not finished, so going back from the rules page returns to it.
			cancelOrder.startActivity(intent);
			break;
		case R.id.sure:
			// Null or empty reason is refused with a toast. reason comes from a radio choice or
			// the text box.
			if (cancelOrder.reason == null || cancelOrder.reason.equals("")) {
				AppContext.showToast(cancelOrder.context, "请选择或输入理由");
			} else {
				// A new sender is made on each confirm click, and the request carries the user key
				// and driver id from AppContext along with the order and the reason.
				RequestSender sender = new RequestSender();
				// Sent as a "complaint" request, with orderId converted to a string. The observer
				// handles the reply.
				sender.sendRequest(
						cancelOrder.context,
						"complaint",
						RequestJson.buildOrderContentJson(AppContext.getUserKey(), AppContext
								.getDriverId(), cancelOrder.orderId+"", cancelOrder.reason),
						cancelOrder.observer);
			}
			break;
		}
	}

}
