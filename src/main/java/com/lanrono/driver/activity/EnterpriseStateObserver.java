/*
 * Routes the driver from the UserAuthentication screen using the enterprise audit record returned
 * by the getdriverenterpriseauditing request that AuthStatusObserver starts. It reads six fields
 * from Data and opens either WaitingAudit1, with a bs value and some of those fields as extras, or
 * CarPoolingLoading. An empty enterprise name takes priority over the state. Unsuccessful replies
 * and network failures do nothing.
 */
package com.lanrono.driver.activity;

import android.content.Intent;

import com.lanrono.driver.bean.ReturnMode;
import com.lanrono.driver.net.NetManager.JSONObserver;
import com.lanrono.driver.request.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

class EnterpriseStateObserver implements JSONObserver {

	/**
	 * Used only for its authentication field, the screen that serves as the Context for starting
	 * activities.
	 */
	final AuthStatusObserver parent;

	EnterpriseStateObserver(AuthStatusObserver authStatusObserver) {
		this.parent = authStatusObserver;
	}

	@Override
	public void success(JSONObject obj) {
		ReturnMode rm = JsonUtil.fromJson(obj.toString(), ReturnMode.class);
		boolean successful = rm.getSuccess();
		try {
			if (successful) {
				// All six fields are read before any branching, so one missing key throws
				// JSONException and no page opens, even when that field would not be used.
				JSONObject data = obj.getJSONObject("Data");
				int enterpriseState = data.getInt("EnterpriseState");
				String remarks = data.getString("Remarks");
				String enterpriseName = data.getString("EnterpriseName");
				String enterpriseEmail = data.getString("EnterpriseEmail");
				String enterpriseImg = data.getString("EnterpriseImg");
				int id = data.getInt("ID");
				// Example: EnterpriseName "" with EnterpriseState 3 still opens WaitingAudit1 with
				// bs=5 and no other extras.
				if ("".equals(enterpriseName)) {
					Intent intent = new Intent(parent.authentication.context, WaitingAudit1.class);
					intent.putExtra("bs", 5);
					parent.authentication.startActivity(intent);
				} else if (enterpriseState == 1) {
					// state 1 opens no page
				} else if (enterpriseState == 2) {
					Intent intent = new Intent(parent.authentication.context, WaitingAudit1.class);
					intent.putExtra("bs", 1);
					intent.putExtra("id", id);
					intent.putExtra("email", enterpriseEmail);
					intent.putExtra("name", enterpriseName);
					intent.putExtra("image", enterpriseImg);
					parent.authentication.startActivity(intent);
				} else if (enterpriseState == 3) {
					// State 3 sends the same extras as state 2, plus reason taken from Remarks.
					Intent intent = new Intent(parent.authentication.context, WaitingAudit1.class);
					intent.putExtra("bs", 1);
					intent.putExtra("id", id);
					intent.putExtra("email", enterpriseEmail);
					intent.putExtra("name", enterpriseName);
					intent.putExtra("reason", remarks);
					intent.putExtra("image", enterpriseImg);
					parent.authentication.startActivity(intent);
				} else if (enterpriseState == 4) {
					Intent intent = new Intent(parent.authentication.context, CarPoolingLoading.class);
					parent.authentication.startActivity(intent);
				} else if (enterpriseState == 5) {
					// State 5 uses bs=2 with the same extras as state 3, including reason.
					Intent intent = new Intent(parent.authentication.context, WaitingAudit1.class);
					intent.putExtra("bs", 2);
					intent.putExtra("id", id);
					intent.putExtra("email", enterpriseEmail);
					intent.putExtra("name", enterpriseName);
					intent.putExtra("image", enterpriseImg);
					intent.putExtra("reason", remarks);
					parent.authentication.startActivity(intent);
				} else {
					// Any state not listed above falls back to CarPoolingLoading, the same page as
					// state 4.
					Intent intent = new Intent(parent.authentication.context, CarPoolingLoading.class);
					parent.authentication.startActivity(intent);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void success(String result) {

	}

	@Override
	public void onstart() {

	}

	@Override
	public void failure(String result) {

	}

}
