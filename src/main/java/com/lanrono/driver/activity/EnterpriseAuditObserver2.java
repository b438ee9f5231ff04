package com.lanrono.driver.activity;

import android.content.Intent;

import com.lanrono.driver.bean.ReturnMode;
import com.lanrono.driver.net.NetManager.JSONObserver;
import com.lanrono.driver.request.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Picks the audit screen from the enterprise fields in Data. An unsuccessful reply or a failure
 * does nothing.
 */
class EnterpriseAuditObserver2 implements JSONObserver {

	final RegisterCarStateObserver parent;
	
	EnterpriseAuditObserver2(RegisterCarStateObserver parent) {
		this.parent = parent;
	}
	
	@Override
	public void success(JSONObject json) {
		ReturnMode rm = JsonUtil.fromJson(json.toString(),
				ReturnMode.class);
		if (rm.getSuccess()) {
			try {
				// Every key is required; one missing key throws, and then no screen opens.
				JSONObject jo = json
						.getJSONObject("Data");
				int state = jo
						.getInt("EnterpriseState");
				String remarks = jo
						.getString("Remarks");
				String name = jo
						.getString("EnterpriseName");
				String email = jo
						.getString("EnterpriseEmail");
				String image = jo
						.getString("EnterpriseImg");
				int id = jo.getInt("ID");
				// An empty enterprise name wins over the state: WaitingAudit1 opens with bs 5 and
				// no enterprise details.
				if ("".equals(name)) {
					Intent intent = new Intent(
							parent.activity.context,
							WaitingAudit1.class);
					intent.putExtra("bs", 5);
					parent.activity.startActivity(intent);
				} else {

					if (state == 1) {
						Intent intent = new Intent(
								parent.activity.context,
								WaitingAudit.class);
						intent.putExtra("id", id);
						intent.putExtra("email",
								email);
						intent.putExtra("name",
								name);
						intent.putExtra("image",
								image);
						
						parent.activity.startActivity(intent);

					} else if (state == 2) {
						Intent intent = new Intent(
								parent.activity.context,
								WaitingAudit1.class);
						intent.putExtra("bs", 1);
						intent.putExtra("id", id);
						intent.putExtra("email",
								email);
						intent.putExtra("name",
								name);
						intent.putExtra("image",
								image);
						parent.activity.startActivity(intent);
					} else if (state == 3) {
						Intent intent = new Intent(
								parent.activity.context,
								WaitingAudit1.class);
						intent.putExtra("bs", 1);
						intent.putExtra("id", id);
						intent.putExtra("email",
								email);
						intent.putExtra("name",
								name);
						intent.putExtra("reason",
								remarks);
						intent.putExtra("image",
								image);
						parent.activity.startActivity(intent);
					} else if (state == 4) {

						Intent intent = new Intent(
								parent.activity.context,
								CarPoolingLoading.class);
						parent.activity
								.startActivity(intent);
					} else if (state == 5) {
						Intent intent = new Intent(
								parent.activity.context,
								WaitingAudit1.class);
						intent.putExtra("bs", 2);
						intent.putExtra("id", id);
						intent.putExtra("email",
								email);
						intent.putExtra("name",
								name);
						intent.putExtra("image",

								image);
						intent.putExtra("reason",
								remarks);
						parent.activity
								.startActivity(intent);

					} else {
						// State 4 and any unknown state both go to CarPoolingLoading.
						Intent intent = new Intent(
								parent.activity.context,
								CarPoolingLoading.class);
						parent.activity
								.startActivity(intent);

					}

				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}

	@Override
	public void success(String content) {
		
	}

	@Override
	public void onstart() {
		
	}

	@Override
	public void failure(String content) {
		
	}

}
