/*
 * Runs SetPrice's results on the handler's thread, keyed by message code. Code 404 is a timeout:
 * it hides the loading dialog, replaces the shared location client and shows a toast. Code 103
 * carries the quote reply as a ReturnMode in msg.obj. On success it shows a toast and closes the
 * screen. On failure it shows the server message, opens one of three screens chosen by that
 * message, and then closes. Code 104 only closes the activity.
 */
package com.lanrono.driver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.lanrono.driver.Entity.Order;
import com.lanrono.driver.app.AppContext;
import com.lanrono.driver.bean.ReturnMode;
import com.lanrono.driver.request.JsonUtil;
import com.lanrono.driver.request.MessageClient;
import com.example.aapinche_driver.R;

class SetPriceHandler extends Handler{
	final SetPrice setPrice;
	/**
	 * The no-argument super binds the handler to the creating thread's Looper, which must be the
	 * UI thread for the toasts and activity calls.
	 */
	SetPriceHandler(SetPrice setPrice) {
		super();
		this.setPrice = setPrice;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		ReturnMode mode = new ReturnMode();
		switch (msg.what) {
		case 404:
			setPrice.dismissLoading();
			// Any existing AppContext.locationService is stopped, and a new MessageClient always
			// takes its place.
			if (AppContext.locationService != null) {
				AppContext.locationService.stop();
			}
			AppContext.locationService = new MessageClient();
			AppContext.showToast(setPrice.context, "网络连接超时请稍后重试!");

			break;
		case 103:
			// The sender must put a ReturnMode in msg.obj; any other object fails this cast.
			ReturnMode model = (ReturnMode) msg.obj;
			setPrice.dismissLoading();
			if (model.getSuccess()) {
				AppContext.showToast(setPrice.context, "报价成功!");
				setPrice.finish();
				Intent fromMain = setPrice.getIntent();
				// A type extra of 100 sends the user on to HomePageOne with a slide-left
				// transition; a missing extra reads as 0 and opens nothing more.
				int isFromMainPage = fromMain.getIntExtra("type", 0);
				if (isFromMainPage == 100) {
					setPrice.startActivity(new Intent(setPrice.context, HomePageOne.class));
					setPrice.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				}
			}
			else {
				AppContext.showToast(setPrice.context, model.getMsg() + "");

				// The message is matched exactly after trimming. In this first case getData is
				// parsed as an Order and passed under "mode", with value 1, to GetCaseSuccess, and
				// the early break skips the type-100 check below.
				if (model.getMsg().trim().equals("还有未完成的订单")) {
					Order entity = JsonUtil.fromJson(model.getData().toString(), Order.class);
					Intent intent = new Intent(setPrice.context, GetCaseSuccess.class);
					intent.putExtra("value", 1);
					Bundle bun = new Bundle();
					bun.putSerializable("mode", entity);
					intent.putExtras(bun);
					setPrice.startActivity(intent);
					setPrice.finish();
					break;
				}
				else if (model.getMsg().trim().equals("司机信息费用不足")) {
					Intent intent = new Intent();
					intent.setClass(setPrice.getApplicationContext(), MessageMoneyPay.class);
					setPrice.startActivity(intent);
				}
				else if (model.getMsg().trim().equals("未填写车辆")) {
					Intent intent = new Intent();
					intent.setClass(setPrice.getApplicationContext(), RegisterCarInfo.class);
					setPrice.startActivity(intent);
				}
				setPrice.finish();
				Intent fromMain = setPrice.getIntent();
				int isFromMainPage = fromMain.getIntExtra("type", 0);
				if (isFromMainPage == 100) {
					setPrice.startActivity(new Intent(setPrice.context, HomePageOne.class));
					setPrice.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				}
			}
			break;
		case 104:
			// Only finishes SetPrice; no toast is shown and the loading dialog is not touched.
			setPrice.finish();
			break;
		default:
			break;
		}
	}
};
