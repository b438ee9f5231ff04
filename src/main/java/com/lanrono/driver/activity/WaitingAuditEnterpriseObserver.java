/*
 * Turns the enterprise audit reply into navigation. JsonUtil parses the reply into ReturnMode only
 * to read the Success flag, while the Data fields are read straight from the raw JSONObject.
 * EnterpriseName and then EnterpriseState choose which screen opens and which extras go with it.
 * Every screen is started through parent.audit, so this observer depends on its AuditStateObserver
 * holding that activity.
 */
package com.lanrono.driver.activity;

import android.content.Intent;

import com.lanrono.driver.bean.ReturnMode;
import com.lanrono.driver.net.NetManager.JSONObserver;
import com.lanrono.driver.request.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the enterprise audit-state reply and opens the screen for that state. Failure and string
 * replies do nothing.
 */
class WaitingAuditEnterpriseObserver implements JSONObserver{
	/**
	 * The owner whose audit activity supplies the context and starts every screen opened here;
	 * every branch reads parent.audit, so it must be set.
	 */
	final AuditStateObserver parent;

	WaitingAuditEnterpriseObserver(AuditStateObserver parent) {
		this.parent = parent;
	}

	@Override
	public void onstart() {
		
	}

	@Override
	public void success(JSONObject result) {
		ReturnMode mode = JsonUtil.fromJson(result.toString(), ReturnMode.class);
		boolean success = mode.getSuccess();
		try {
			// A reply with Success false falls through and opens nothing.
			if (success) {
				// If any of these fields is missing or mistyped, parsing stops here, no screen is
				// opened and the exception is only printed.
				JSONObject data = result.getJSONObject("Data");
				// All six fields are read before any branch, so even the empty-name case needs ID,
				// Remarks and the rest to be present and correctly typed.
				int enterpriseState = data.getInt("EnterpriseState");
				String remarks = data.getString("Remarks");
				String enterpriseName = data.getString("EnterpriseName");
				String enterpriseEmail = data.getString("EnterpriseEmail");
				String enterpriseImg = data.getString("EnterpriseImg");
				int id = data.getInt("ID");
				
				// An empty EnterpriseName is checked before the state, so it always opens
				// WaitingAudit1 with bs 5, whatever EnterpriseState holds.
				if ("".equals(enterpriseName)) {
					// Only bs goes along here; the screen gets no id, email, name or image.
					Intent intent = new Intent(parent.audit.context, WaitingAudit1.class);
					intent.putExtra("bs", 5);
					parent.audit.startActivity(intent);
				} else {
					// State 1 returns without opening any screen.
					if (enterpriseState == 1)
						return;
					if (enterpriseState == 2) {
						Intent intent = new Intent(parent.audit.context, WaitingAudit1.class);
						intent.putExtra("bs", 1);
						intent.putExtra("id", id);
						intent.putExtra("email", enterpriseEmail);
						intent.putExtra("name", enterpriseName);
						intent.putExtra("image", enterpriseImg);
						parent.audit.startActivity(intent);
					} else if (enterpriseState == 3) {
						// State 3 matches state 2 except that it also passes Remarks as "reason".
						Intent intent = new Intent(parent.audit.context, WaitingAudit1.class);
						intent.putExtra("bs", 1);
						intent.putExtra("id", id);
						intent.putExtra("email", enterpriseEmail);
						intent.putExtra("name", enterpriseName);
						intent.putExtra("reason", remarks);
						intent.putExtra("image", enterpriseImg);
						parent.audit.startActivity(intent);
					} else if (enterpriseState == 4) {
						// Unlike the WaitingAudit1 cases, CarPoolingLoading is started with no
						// extras.
						Intent intent = new Intent(parent.audit.context, CarPoolingLoading.class);
						parent.audit.startActivity(intent);
					} else if (enterpriseState == 5) {
						// State 5 uses bs 2 and, like state 3, passes the reason.
						Intent intent = new Intent(parent.audit.context, WaitingAudit1.class);
						intent.putExtra("bs", 2);
						intent.putExtra("id", id);
						intent.putExtra("email", enterpriseEmail);
						intent.putExtra("name", enterpriseName);
						intent.putExtra("image", enterpriseImg);
						intent.putExtra("reason", remarks);
						parent.audit.startActivity(intent);
					} else {
						// Any state outside 1 to 5 opens CarPoolingLoading, the same as state 4.
						Intent intent = new Intent(parent.audit.context, CarPoolingLoading.class);
						parent.audit.startActivity(intent);
					}
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void failure(String msg) {
		
	}

	@Override
	public void success(String result) {
		
	}
}
