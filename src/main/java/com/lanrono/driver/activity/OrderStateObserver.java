/*
 * Checks an order message against the state the server reports before acting on it. The code,
 * order number and user id given at construction reach HomePageOne.handleOrderMessage only when
 * the reply's state matches what that code expects.
 */
package com.lanrono.driver.activity;

import com.lanrono.driver.bean.ReturnMode;
import com.lanrono.driver.net.NetManager;
import com.lanrono.driver.request.JsonUtil;

import org.json.JSONObject;

/**
 * 订单状态通知
 * 
 */
class OrderStateObserver implements NetManager.JSONObserver
{
	private final String code;
	private final String orderNo;
	private final String userId;
	final HomePageOne owner;
	OrderStateObserver(HomePageOne activity, String code, String orderNo, String userId)
	{
		this.owner = activity;
		this.code = code;
		this.orderNo = orderNo;
		this.userId = userId;
	}

	public void failure(String msg)
	{
	}

	public void onstart()
	{
	}

	public void success(String text)
	{

	}

	public void success(JSONObject data)
	{
		ReturnMode mode = JsonUtil.fromJson(data.toString(),
				ReturnMode.class);
		boolean isSuccess = mode.getSuccess();
		try {
			if (isSuccess) {
				// A missing key or a non-integer state is swallowed by the catch, so the message
				// is dropped.
				int state = Integer.parseInt(data
						.getJSONObject("Data").getString("state"));
				// 10001 needs state 1, 10003 and 10014 need 3, 10004 needs 2, 10011 accepts 2 or
				// 8, and 10015 accepts any state; other codes do nothing.
				if ("10001".equals(code)) {
					if (state == 1) {
						owner.handleOrderMessage(orderNo, userId, code);
					}
				} else if ("10003".equals(code)) {
					if (state == 3) {
						owner.handleOrderMessage(orderNo, userId, code);
					}

				} else if ("10004".equals(code)) {
					if (state == 2) {
						owner.handleOrderMessage(orderNo, userId, code);
					}

				} else if ("10011".equals(code)) {
					if (state == 2 || state == 8) {
						owner.handleOrderMessage(orderNo, userId, code);
					}

				} else if ("10014".equals(code)) {
					if (state == 3) {
						owner.handleOrderMessage(orderNo, userId, code);
					}

				} else if ("10015".equals(code)) {
					owner.handleOrderMessage(orderNo, userId, code);

				}
			}
		} catch (Exception e) {
		}
	}
};
