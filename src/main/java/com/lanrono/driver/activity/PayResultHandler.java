/*
 * Handles payment messages for the PayBank screen by code. Code 1 carries a result string parsed
 * by PayResult, 2 shows a check result as a toast, and 3 re-checks the payment status. A 9000
 * status shows a loading message and schedules PayQueryDelayTask, which later sends 3 to the
 * activity's mHandler.
 */
package com.lanrono.driver.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.lanrono.driver.pay.PayResult;

/**
 * 支付结果的handler
 */
@SuppressLint("HandlerLeak")
class PayResultHandler extends Handler {

	/**
	 * This field is package-visible so PayQueryDelayTask can reach the activity's mHandler through
	 * it.
	 */
	final PayBank activity;

	PayResultHandler(PayBank activity) {
		this.activity = activity;
	}

	@SuppressLint("ShowToast")
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: {
			PayResult payResult = new PayResult((String) msg.obj);
			String resultStatus = payResult.resultStatus;
			// 判断resultStatus 为“9000”则代表支付成功
			if (TextUtils.equals(resultStatus, "9000")) {
				// Showing the loading dialog is wrapped in try/catch, so a failure there still
				// lets the delayed status check be scheduled.
				try {
					activity.showLoading(activity.mContext, "正在确认订单状态");
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The new Handler binds to the current thread's Looper and runs the task after
				// 1500 ms.
				new Handler().postDelayed(new PayQueryDelayTask(this), 1500);
			} else {
				// “8000”代表支付结果还在等待确认
				if (TextUtils.equals(resultStatus, "8000")) {
					Toast.makeText(activity.mContext, "支付结果确认中", Toast.LENGTH_SHORT).show();

				} else {
					// 其他值为支付失败
					Toast.makeText(activity.mContext, "支付失败", Toast.LENGTH_SHORT).show();

				}
			}
			break;
		}
		case 2:
			// msg.obj is joined into the text by string concatenation, so a null obj prints as
			// "null".
			Toast.makeText(activity.mContext, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
			break;
		case 3:
			activity.checkPaymentStatus();
			break;
		default:
			break;
		}
	}
}
