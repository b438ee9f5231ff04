package com.lanrono.driver.activity;

import android.content.Intent;

import com.lanrono.driver.bean.ReturnMode;
import com.lanrono.driver.net.NetManager.JSONObserver;
import com.lanrono.driver.request.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Routes by EnterpriseState after the enterprise audit query. It holds the AuthStatusObserver only
 * to reach its screen.
 */
class EnterpriseStateObserver implements JSONObserver {

	final AuthStatusObserver parent;

	EnterpriseStateObserver(AuthStatusObserver authStatusObserver) {
		this.parent = authStatusObserver;
	}

	@Override
	public void success(JSONObject obj) {
		ReturnMode rm = (ReturnMode) JsonUtil.fromJson(obj.toString(), ReturnMode.class);
		boolean successful = rm.getSuccess();
		try {
			if (successful) {
				// All six fields are read before branching. A missing key throws JSONException,
				// which is logged, and no page opens.
				JSONObject data = obj.getJSONObject("Data");
				int EnterpriseState = data.getInt("EnterpriseState");
				String Remarks = data.getString("Remarks");
				String EnterpriseName = data.getString("EnterpriseName");
				String EnterpriseEmail = data.getString("EnterpriseEmail");
				String EnterpriseImg = data.getString("EnterpriseImg");
				int ID = data.getInt("ID");
				// An empty enterprise name wins over every state and opens WaitingAudit1 with bs 5
				// and no details.
				if ("".equals(EnterpriseName)) {
					Intent intent = new Intent(parent.authentication.context, WaitingAudit1.class);
					intent.putExtra("bs", 5);
					parent.authentication.startActivity(intent);
				} else if (EnterpriseState == 1) {
					// state 1 opens no page
				} else if (EnterpriseState == 2) {
					// States 2 and 3 both use bs 1; only state 3 adds the remarks as reason.
					Intent intent = new Intent(parent.authentication.context, WaitingAudit1.class);
					intent.putExtra("bs", 1);
					intent.putExtra("id", ID);
					intent.putExtra("email", EnterpriseEmail);
					intent.putExtra("name", EnterpriseName);
					intent.putExtra("image", EnterpriseImg);
					parent.authentication.startActivity(intent);
				} else if (EnterpriseState == 3) {
					Intent intent = new Intent(parent.authentication.context, WaitingAudit1.class);
					intent.putExtra("bs", 1);
					intent.putExtra("id", ID);
					intent.putExtra("email", EnterpriseEmail);
					intent.putExtra("name", EnterpriseName);
					intent.putExtra("reason", Remarks);
					intent.putExtra("image", EnterpriseImg);
					parent.authentication.startActivity(intent);
				} else if (EnterpriseState == 4) {
					Intent intent = new Intent(parent.authentication.context, CarPoolingLoading.class);
					parent.authentication.startActivity(intent);
				} else if (EnterpriseState == 5) {
					// State 5 uses bs 2 and also carries the reason.
					Intent intent = new Intent(parent.authentication.context, WaitingAudit1.class);
					intent.putExtra("bs", 2);
					intent.putExtra("id", ID);
					intent.putExtra("email", EnterpriseEmail);
					intent.putExtra("name", EnterpriseName);
					intent.putExtra("image", EnterpriseImg);
					intent.putExtra("reason", Remarks);
					parent.authentication.startActivity(intent);
				} else {
					// Unknown states open CarPoolingLoading, like state 4.
					Intent intent = new Intent(parent.authentication.context, CarPoolingLoading.class);
					parent.authentication.startActivity(intent);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The other callbacks do nothing, so a failed query opens no page and shows no message.
	 */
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
