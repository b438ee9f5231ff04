/*
 * Handles the enterprise auditing reply requested by DriverStateObserver, copying fields of the
 * Data object onto that observer's HomePageOne. Failures and unsuccessful replies change nothing.
 */
package com.lanrono.driver.activity;

import com.lanrono.driver.bean.ReturnMode;
import com.lanrono.driver.net.NetManager;
import com.lanrono.driver.request.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 企业信息通知
 * 
 */
class EnterpriseInfoObserver implements NetManager.JSONObserver
{
	final DriverStateObserver owner;
	EnterpriseInfoObserver(DriverStateObserver observer)
	{
		this.owner = observer;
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
		boolean isSuccess = JsonUtil.fromJson(
				data.toString(), ReturnMode.class)
				.getSuccess();
		if (isSuccess) {
			try {
				JSONObject obj = data.getJSONObject("Data");
				// If any key below is missing, the JSONException stops the copy there: fields
				// already set keep their new values, and enterpriseState keeps its old one.
				int enterpriseState = obj.getInt("EnterpriseState");
				owner.owner.remarks = obj.getString("Remarks");
				owner.owner.enterpriseName = obj.getString("EnterpriseName");
				owner.owner.enterpriseEmail = obj.getString("EnterpriseEmail");
				owner.owner.enterpriseImg = obj.getString("EnterpriseImg");
				owner.owner.enterpriseId = obj.getInt("ID");
				owner.owner.enterpriseState = enterpriseState;
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}
};
