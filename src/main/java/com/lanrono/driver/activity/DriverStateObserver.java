/*
 * Reads the driver state string from the Data object of a successful reply, stores it as an int on
 * the owner and maps it onto the shared AppContext.status. State "10" instead starts a follow-up
 * request, and EnterpriseInfoObserver writes that reply back into the owner's enterprise fields.
 */
package com.lanrono.driver.activity;

import com.lanrono.driver.app.AppContext;
import com.lanrono.driver.bean.ReturnMode;
import com.lanrono.driver.net.NetManager;
import com.lanrono.driver.request.JsonUtil;
import com.lanrono.driver.request.RequestJson;
import com.lanrono.driver.util.PreferenceUtil;
import com.lanrono.driver.util.RequestSender;

import org.json.JSONObject;

/**
 * 司机状态通知
 * 
 */
class DriverStateObserver implements NetManager.JSONObserver
{
	final HomePageOne owner;
	DriverStateObserver(HomePageOne activity)
	{
		this.owner = activity;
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
		// A missing Data or state key, or a state that is not an integer, ends handling here with
		// nothing reported.
		try {
			if (isSuccess) {
				String state = data.getJSONObject("Data").getString(
						"state");
				owner.driverState = Integer.parseInt(state);
				// "2" sets status 0 and "3" sets status 1; other values leave status as it was.
				if ("2".equals(state)) {
					AppContext.status = 0;
				} else if ("3".equals(state)) {
					AppContext.status = 1;
				} else if ("10".equals(state)) {
					RequestSender mRequestSender = new RequestSender();
					String json = RequestJson.buildKeyUserOnlyJson(
							PreferenceUtil.getString(
									owner.getApplicationContext(),
									"mUserKey", null),
							PreferenceUtil.getInt(
									owner.getApplicationContext(),
									"mUserId", 0));
					mRequestSender.send(owner.context,
							"getdriverenterpriseauditing", json,
							new EnterpriseInfoObserver(
									DriverStateObserver.this));
				}
			}
		} catch (Exception e) {
		}
	}
};
