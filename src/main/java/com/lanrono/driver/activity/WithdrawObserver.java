/*
 * Drives the withdrawal request's UI. onstart disables the submit button and shows loading, and
 * every outcome re-enables the button and hides loading. A successful JSON reply opens
 * GetMoneySuccess and finishes the withdrawal screen; otherwise the error message is shown.
 */
package com.lanrono.driver.activity;

import android.content.Intent;

import com.lanrono.driver.bean.ReturnMode;
import com.lanrono.driver.net.NetManager;
import com.lanrono.driver.request.JsonUtil;
import com.lanrono.driver.util.ToastUtil;

import org.json.JSONObject;

class WithdrawObserver implements NetManager.JSONObserver
{
	final GetMoney owner;
	WithdrawObserver(GetMoney activity)
	{
		super();
		this.owner = activity;
	}

	public void failure(String msg)
	{
		owner.submitButton.setEnabled(true);
		owner.dismissLoading();
		ToastUtil.showError(owner.context, msg);
	}

	public void onstart()
	{
		owner.submitButton.setEnabled(false);
		owner.showLoading(owner.context, "正在提交");
	}

	public void success(String text)
	{
		owner.submitButton.setEnabled(true);
		owner.dismissLoading();
	}

	public void success(JSONObject j)
	{
		owner.dismissLoading();

		ReturnMode mode = JsonUtil
				.fromJson(j.toString(),
						ReturnMode.class);
		// Re-enabled before branching, so the button works again when the error toast appears.
		owner.submitButton.setEnabled(true);
		if (mode.getSuccess() == true)
		{
			Intent intent = new Intent();
			intent.setClass(owner.context,
					GetMoneySuccess.class);
			owner.startActivity(intent);
			owner.finish();
		} else
		{
			ToastUtil.showError(owner
					.getApplicationContext(), mode.getMsg());
		}
	}
};
