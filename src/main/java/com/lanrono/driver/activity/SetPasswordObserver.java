/*
 * Tracks the request that sets a new password for SetNewPassword. The start callback shows a
 * loading dialog, and each of the other callbacks dismisses it. A JSON reply that reports success
 * broadcasts registerFinish, closes this activity and every activity in ActivityStack, then opens
 * MainPageActivity and confirms with a toast. Any other JSON reply shows the server's message, and
 * a request failure shows the error text.
 */
package com.lanrono.driver.activity;

import android.content.Intent;

import com.lanrono.driver.app.ActivityStack;
import com.lanrono.driver.bean.ReturnMode;
import com.lanrono.driver.net.NetManager.JSONObserver;
import com.lanrono.driver.request.JsonUtil;
import com.lanrono.driver.util.ToastUtil;

import org.json.JSONObject;

class SetPasswordObserver implements JSONObserver {
	final SetNewPassword setNewPassword;
	SetPasswordObserver(SetNewPassword setNewPassword) {
		super();
		this.setNewPassword = setNewPassword;
	}
	@Override
	public void failure(String error) {
		setNewPassword.dismissLoading();
		ToastUtil.showToast(setNewPassword.activityContext, error);
	}

	@Override
	public void onstart() {
		// setCancelable(false) stops the back key from closing the dialog, so it stays until one
		// of the callbacks below dismisses it.
		setNewPassword.showLoading(setNewPassword.activityContext, "正在修改密码...");
		setNewPassword.loadingDialog.setCancelable(false);
	}

	@Override
	public void success(String json) {
		// A plain-string reply only closes the dialog, with no navigation or message.
		setNewPassword.dismissLoading();
	}

	@Override
	public void success(JSONObject json) {
		setNewPassword.dismissLoading();
		ReturnMode mode = JsonUtil.fromJson(json.toString(), ReturnMode.class);
		// The success flag is unboxed, so a reply without one throws here after the dialog is
		// already gone.
		if (mode.getSuccess()) {
			setNewPassword.getApplicationContext().sendBroadcast(new Intent("registerFinish"));
			Intent intent = new Intent();
			intent.setClass(setNewPassword.getApplicationContext(), MainPageActivity.class);
			setNewPassword.finish();
			// All tracked activities are finished before MainPageActivity is started from this
			// already finishing activity.
			ActivityStack.getInstance().finishAll();
			setNewPassword.startActivity(intent);
			ToastUtil.showShortToast(setNewPassword.getApplicationContext(), "密码修改成功");
		}
		else {
			ToastUtil.showShortToast(setNewPassword.getApplicationContext(), mode.getMsg());
		}
	}
};
