/*
 * Logs each JSON reply under the GetCaseSuccess tag through AppConfig.logInfo; failures, start
 * events and plain-text replies change nothing.
 */
package com.lanrono.driver.activity;

import com.lanrono.driver.app.AppConfig;
import com.lanrono.driver.net.NetManager;

import org.json.JSONObject;

/**
 * 记录返回数据
 * 
 */
class OrderLogObserver implements NetManager.JSONObserver
{
	final GetCaseSuccess owner;
	OrderLogObserver(GetCaseSuccess activity)
	{
		super();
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

	public void success(JSONObject json)
	{
		AppConfig.logInfo("GetCaseSuccess", json.toString());
	}
};
