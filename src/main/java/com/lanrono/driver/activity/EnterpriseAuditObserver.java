/*
 * Handles the enterprise audit reply that InvitationCodeResultObserver requests when the
 * invitation check returns state 10, and opens the screen that matches the audit. The fields are
 * read straight from the raw JSON's Data object, while ReturnMode supplies only the success flag.
 * An empty EnterpriseName opens WaitingAudit1 with bs 5; otherwise EnterpriseState picks the
 * screen, and states 1, 2, 3 and 5 pass the id, email, name and image along.
 */
package com.lanrono.driver.activity;

import android.content.Intent;

import com.lanrono.driver.bean.ReturnMode;
import com.lanrono.driver.net.NetManager.JSONObserver;
import com.lanrono.driver.request.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

class EnterpriseAuditObserver implements JSONObserver {

	/**
	 * Gives access to the InvitationCode screen, whose context starts every activity here.
	 */
	final InvitationCodeResultObserver parent;

	EnterpriseAuditObserver(InvitationCodeResultObserver parent) {
		super();
		this.parent = parent;
	}

	@Override
	public void success(String paramString) {
	}

	@Override
	public void success(JSONObject paramJSONObject) {
		ReturnMode returnMode = JsonUtil.fromJson(paramJSONObject.toString(),
				ReturnMode.class);
		boolean success = returnMode.getSuccess();
		try {
			if (success) {
				// All six keys must be present with matching types: getInt and getString throw
				// JSONException on a missing key, which the catch only logs, so no screen opens.
				JSONObject data = paramJSONObject.getJSONObject("Data");
				int state = data.getInt("EnterpriseState");
				String remarks = data.getString("Remarks");
				String name = data.getString("EnterpriseName");
				String mail = data.getString("EnterpriseEmail");
				String image = data.getString("EnterpriseImg");
				int id = data.getInt("ID");
				Intent intent = null;
				if ("".equals(name)) {
					intent = new Intent(parent.invitationCode.context,
							WaitingAudit1.class);
					intent.putExtra("bs", 5);
					parent.invitationCode.startActivity(intent);
				} else {
					// State 1 goes to WaitingAudit; states 2, 3 and 5 go to WaitingAudit1, with bs
					// 1 for states 2 and 3 and bs 2 for state 5, and states 3 and 5 also pass
					// Remarks as reason.
					if (state == 1) {
						intent = new Intent(parent.invitationCode.context,
								WaitingAudit.class);
						intent.putExtra("id", id);
						intent.putExtra("email", mail);
						intent.putExtra("name", name);
						intent.putExtra("image", image);
						parent.invitationCode.startActivity(intent);
					} else if (state == 2) {
						intent = new Intent(parent.invitationCode.context,
								WaitingAudit1.class);
						intent.putExtra("bs", 1);
						intent.putExtra("id", id);
						intent.putExtra("email", mail);
						intent.putExtra("name", name);
						intent.putExtra("image", image);
						parent.invitationCode.startActivity(intent);
					} else if (state == 3) {
						intent = new Intent(parent.invitationCode.context,
								WaitingAudit1.class);
						intent.putExtra("bs", 1);
						intent.putExtra("id", id);
						intent.putExtra("email", mail);
						intent.putExtra("name", name);
						intent.putExtra("reason", remarks);
						intent.putExtra("image", image);
						parent.invitationCode.startActivity(intent);
					} else if (state == 4) {
						// State 4 and any state not listed open CarPoolingLoading without extras.
						intent = new Intent(parent.invitationCode.context,
								CarPoolingLoading.class);
						parent.invitationCode.startActivity(intent);
					} else if (state == 5) {
						intent = new Intent(parent.invitationCode.context,
								WaitingAudit1.class);
						intent.putExtra("bs", 2);
						intent.putExtra("id", id);
						intent.putExtra("email", mail);
						intent.putExtra("name", name);
						intent.putExtra("image", image);
						intent.putExtra("reason", remarks);
						parent.invitationCode.startActivity(intent);
					} else {
						intent = new Intent(parent.invitationCode.context,
								CarPoolingLoading.class);
						parent.invitationCode.startActivity(intent);
					}
				}
			}
		} catch (JSONException ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onstart() {
	}

	/**
	 * Does nothing; the InvitationCode screen dismissed its loading dialog before this request was
	 * sent and has already been finished.
	 */
	@Override
	public void failure(String paramString) {
	}
}
