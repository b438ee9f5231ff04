/*
 * Click listener for WaitingPay confirmation dialogs, and the dialog is cancelled first in every
 * case. Type 1 stops any running countdown, shows loading and sends the cancel-trip request with
 * the stored user key, user id and pageState; the reply goes to routeObserver. Any other type
 * places a call to the given phone number unless it is empty.
 */
package com.lanrono.driver.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.lanrono.driver.request.RequestJson;
import com.lanrono.driver.util.PreferenceUtil;
import com.lanrono.driver.util.RequestSender;

class PayDialogClickListener implements DialogInterface.OnClickListener{
	final WaitingPay activity;
	// 待支付dialog监听者类型
	private final int type;
	// 电话
	private final String phone;

	PayDialogClickListener(WaitingPay activity, int type, String phone) {
		this.activity = activity;
		this.type = type;
		this.phone = phone;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		arg0.cancel();
		if (this.type == 1) {// 确定取消行程
			if (this.activity.timer != null)
				this.activity.timer.cancel();
			this.activity.showLoading(this.activity.context, "正在取消行程");
			RequestSender sender = new RequestSender();
			String param = RequestJson.buildMainTravelIdJson(PreferenceUtil.getString(
							this.activity.getApplicationContext(), "mUserKey",
							null),
					PreferenceUtil.getInt(this.activity.getApplicationContext(), "mUserId", 0), this.activity.pageState);
			sender.send(this.activity.context,
					"drivercanceltravel", param, this.activity.routeObserver);
		} else if (!this.phone.equals("")) {
				// ACTION_CALL dials at once rather than opening the dialer, so it depends on the
				// CALL_PHONE permission.
				Intent call = new Intent("android.intent.action.CALL", Uri.parse("tel:" + this.phone));
				this.activity.startActivity(call);//启动打电话的请求。
		}
	}
}
