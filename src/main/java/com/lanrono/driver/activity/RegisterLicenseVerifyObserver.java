/*
 * Tracks the license verification request. onstart shows a verifyDialog that cannot be canceled,
 * and each reply or failure closes it if it is showing. A successful reply builds pendingIntent to
 * Linesetup carrying driverInfo as the "info" extra, then shows the checking dialog. A refusal or
 * failure shows its message as a toast.
 */
package com.lanrono.driver.activity;

import android.content.Intent;
import android.os.Bundle;

import com.lanrono.driver.bean.ReturnMode;
import com.lanrono.driver.net.NetManager.JSONObserver;
import com.lanrono.driver.request.JsonUtil;
import com.lanrono.driver.util.ToastUtil;

import org.json.JSONObject;

class RegisterLicenseVerifyObserver implements JSONObserver {

	final RegisterLicenseInfo activity;

	RegisterLicenseVerifyObserver(RegisterLicenseInfo activity) {
		this.activity = activity;
	}

	@Override
	public void success(JSONObject json) {
		if (activity.verifyDialog != null && activity.verifyDialog.isShowing()) {
			activity.verifyDialog.cancel();
		}
		ReturnMode returnMode = JsonUtil.fromJson(json.toString(),
				ReturnMode.class);
		if (returnMode.getSuccess()) {
			// pendingIntent must exist before the checking dialog appears, because
			// RegisterLicenseCountdownHandler later starts it once the pass dialog closes.
			activity.pendingIntent = new Intent();
			Bundle mBundle = new Bundle();
			mBundle.putSerializable("info", activity.driverInfo);
			activity.pendingIntent.putExtras(mBundle);
			activity.pendingIntent.setClass(activity.getApplicationContext(),
					Linesetup.class);
			activity.showCheckingDialog();
		} else {
			ToastUtil.b(activity.getApplicationContext(),
					returnMode.getMsg());
		}
	}

	@Override
	public void success(String content) {
		if (activity.verifyDialog != null && activity.verifyDialog.isShowing()) {
			activity.verifyDialog.cancel();
		}
	}

	@Override
	public void onstart() {
		activity.verifyDialog = new LoadingDialog(activity.context, "正在验证...");
		activity.verifyDialog.setCancelable(false);
		activity.verifyDialog.show();
	}

	@Override
	public void failure(String content) {
		if (activity.verifyDialog != null && activity.verifyDialog.isShowing()) {
			activity.verifyDialog.cancel();
		}
		ToastUtil.b(activity.context, content);
	}
}
