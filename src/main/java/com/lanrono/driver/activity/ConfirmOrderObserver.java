/*
 * Handles the reply to an earlier request. A failure shows a network error toast and hides the
 * loading state. Any JSON reply, whatever its content, sends a confirm-order message over the
 * shared message client. With no client, a new one is created and a network error toast is shown.
 */
package com.lanrono.driver.activity;

import com.lanrono.driver.app.AppContext;
import com.lanrono.driver.net.NetManager;
import com.lanrono.driver.request.JsonUtil;
import com.lanrono.driver.request.MessageClient;

import org.json.JSONObject;

/**
 * 确认订单通知
 * 
 */
class ConfirmOrderObserver implements NetManager.JSONObserver
{
	final GetCaseSuccess owner;
	ConfirmOrderObserver(GetCaseSuccess activity)
	{
		super();
		this.owner = activity;
	}

	public void failure(String msg)
	{
		AppContext.showToast(owner.context, "网络连接失败请稍候重试");
		owner.dismissLoading();
	}

	public void onstart()
	{

	}

	public void success(String text)
	{

	}

	public void success(JSONObject j)
	{
		// Order type 1 uses currentOrder's ID turned into a string; any other type uses the order
		// id held in orderMessage.
		String mSendJSON = JsonUtil.buildConfirmOrderJson(
				AppContext.getUserKey(),
				owner.orderType == 1 ? +owner.currentOrder.getID() + ""
						: owner.orderMessage.getOrderId(), AppContext.getDriverId(), 1);
		// The loading state and loadingHelper start before sending, so the timer covers the whole wait
		// for a reply.
		if (AppContext.locationService != null)
		{
			owner.showLoading(owner.context, "正在确认订单!");
			owner.loadingHelper.start();
			AppContext.locationService.send(mSendJSON);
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
	}
};
