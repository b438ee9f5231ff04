/*
 * Dialog button listener that asks the server, through the shared message client, to cancel the
 * owner's current order, then closes the dialog. With no client, it creates a new one and shows a
 * network error toast instead of sending.
 */
package com.lanrono.driver.activity;

import android.content.DialogInterface;

import com.lanrono.driver.app.AppContext;
import com.lanrono.driver.request.JsonUtil;
import com.lanrono.driver.request.MessageClient;

/**
 * 取消订单
 * 
 */
class CancelOrderClickListener implements DialogInterface.OnClickListener
{
	final GetCaseSuccess owner;
	CancelOrderClickListener(GetCaseSuccess activity)
	{
		super();
		this.owner = activity;
	}

	public void onClick(DialogInterface dialog, int which)
	{
		// Sends the cancel request over the existing client, with the loading state and loadingHelper
		// started first.
		if (AppContext.locationService != null)
		{
			owner.showLoading(owner.context, "正在取消订单");
			owner.loadingHelper.start();
			AppContext.locationService.send(JsonUtil.buildCancelOrderJson(
					AppContext.getUserKey(),
					owner.orderId, AppContext
							.getDriverId(), 1).trim());
		}
		else
		{
			if (AppContext.locationService != null)
			{
				AppContext.locationService.close();
			}
			AppContext.locationService = new MessageClient();
			AppContext.showToast(owner.context, "网络连接失败请稍候重试");
		}
		// Runs on both branches, so the dialog closes whether or not the request was sent.
		dialog.cancel();
	}
};
