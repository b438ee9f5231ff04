/*
 * Handler that, on any message, shows the confirming-order loading state and sends the current
 * AppContext longitude and latitude to "updatecoordinate" with the saved user key and id. The
 * reply goes to the owner's coordinateObserver.
 */
package com.lanrono.driver.activity;

import android.os.Handler;
import android.os.Message;

import com.lanrono.driver.app.AppContext;
import com.lanrono.driver.request.RequestJson;
import com.lanrono.driver.util.PreferenceUtil;
import com.lanrono.driver.util.RequestSender;

/**
 * 上传当前坐标
 * 
 */
class CoordinateUpdateHandler extends Handler
{
	final GetCaseSuccess owner;
	CoordinateUpdateHandler(GetCaseSuccess activity)
	{
		super();
		this.owner = activity;
	}

	public void handleMessage(Message message)
	{
		super.handleMessage(message);
		owner.showLoading(owner.context, "正在确认订单!");
		RequestSender mSend = new RequestSender();
		// Missing preferences fall back to a null key and user id 0.
		String mCoorJson = RequestJson
				.buildLocationJson(PreferenceUtil.getString(owner.getApplicationContext(),
						"mUserKey", null), PreferenceUtil.getInt(owner
						.getApplicationContext(), "mUserId",
						0), AppContext.longitude,
						AppContext.latitude);
		mSend.send(owner.context, "updatecoordinate",
				mCoorJson, owner.coordinateObserver);
	}
};
