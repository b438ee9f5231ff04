/*
 * Handles the JSON reply to the driverinit request sent by ConnectManager. A successful reply has
 * its data parsed into TodayData; when that holds an order, GetCaseSuccess is started through the
 * owner's context with "value" 1 and the order as the serializable "mode" extra. An unsuccessful
 * reply whose message equals the fixed text tested below overwrites the stored mUserKey preference
 * with an empty string. The failure, onstart and string-success callbacks do nothing.
 */
package com.lanrono.driver.request;

import android.content.Intent;
import android.os.Bundle;

import com.lanrono.driver.Entity.TodayData;
import com.lanrono.driver.activity.GetCaseSuccess;
import com.lanrono.driver.bean.ReturnMode;
import com.lanrono.driver.net.NetManager;
import com.lanrono.driver.util.PreferenceUtil;
import com.alibaba.fastjson.JSON;

import org.json.JSONObject;

public class DriverInitObserver implements NetManager.JSONObserver {
	final ConnectManager owner;

	public DriverInitObserver(ConnectManager manager) {
		this.owner = manager;
	}

	public void failure(String error) {
	}

	public void onstart() {
	}

	public void success(String result) {
	}

	public void success(JSONObject result) {
		// The reply is turned back into text and parsed with JsonUtil, while the data payload is
		// parsed separately with fastjson into TodayData.
		ReturnMode returnmode = JsonUtil.fromJson(result.toString(),
				ReturnMode.class);

		if (returnmode.getSuccess()) {
			TodayData todayData = JSON.parseObject(returnmode.getData()
					.toString(), TodayData.class);
			// Open the order screen when there is a current order
			if (todayData.getOrderData() != null&&todayData.getOrderData().getID()!=0) {
				Intent intent = new Intent();
				intent.setClass(this.owner.context, GetCaseSuccess.class);
				intent.putExtra("value", 1);
				// FLAG_ACTIVITY_NEW_TASK is needed because the owner's context need not be an Activity.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				Bundle bundle = new Bundle();
				bundle.putSerializable("mode",
						todayData.getOrderData());
				intent.putExtras(bundle);
				this.owner.context.startActivity(intent);
			}
		} else {
			if (returnmode.getMsg().equals("AppKey错误")) {
				PreferenceUtil.putPreference(this.owner.context, "mUserKey", "");
			}
		}
	}
}
