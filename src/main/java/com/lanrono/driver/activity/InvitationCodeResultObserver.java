/*
 * Handles the reply to an invitation code check and sends the driver to the screen for the
 * returned state. Data.state arrives as a string and is parsed to an int; states 1 to 12 each have
 * their own branch and anything else opens CarPoolingLoading. State 10 opens no screen itself but
 * sends a second request, getdriverenterpriseauditing, whose reply EnterpriseAuditObserver
 * handles.
 */
package com.lanrono.driver.activity;

import android.content.Intent;

import com.lanrono.driver.bean.ReturnMode;
import com.lanrono.driver.net.NetManager.JSONObserver;
import com.lanrono.driver.request.JsonUtil;
import com.lanrono.driver.request.RequestJson;
import com.lanrono.driver.util.PreferenceUtil;
import com.lanrono.driver.util.RequestSender;
import com.lanrono.driver.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class InvitationCodeResultObserver implements JSONObserver {

	final InvitationCode invitationCode;

	InvitationCodeResultObserver(InvitationCode code) {
		super();
		this.invitationCode = code;
	}

	@Override
	public void success(String paramString) {
	}

	@Override
	public void success(JSONObject paramJSONObject) {
		invitationCode.dismissLoading();
		ReturnMode returnMode = JsonUtil.fromJson(paramJSONObject.toString(),
				ReturnMode.class);
		boolean success = returnMode.getSuccess();
		if (success) {
			try {
				JSONObject data = paramJSONObject.getJSONObject("Data");
				// parseInt throws NumberFormatException on a non-numeric value, which is not a
				// JSONException, so it leaves this method and finish() is not reached.
				String stateStr = data.getString("state");
				int state = Integer.parseInt(stateStr);
				Intent intent = null;
				if (state == 1) {
					intent = new Intent(invitationCode.context,
							CarPoolingLoading.class);
					invitationCode.startActivity(intent);
				} else if (state == 2) {
					intent = new Intent(invitationCode.context,
							WaitingPay.class);
					invitationCode.startActivity(intent);
				} else if (state == 3) {
					intent = new Intent(invitationCode.context,
							OrderSuccess.class);
					invitationCode.startActivity(intent);
				} else if (state == 4) {
					// States 4 to 7 each show their own message and then open SetRoute with bs 2.
					ToastUtil.showMessage(invitationCode.context, "上班路线未添加");
					intent = new Intent(invitationCode.context, SetRoute.class);
					intent.putExtra("bs", 2);
					invitationCode.startActivity(intent);
				} else if (state == 5) {
					ToastUtil.showMessage(invitationCode.context, "下班路线未添加");
					intent = new Intent(invitationCode.context, SetRoute.class);
					intent.putExtra("bs", 2);
					invitationCode.startActivity(intent);
				} else if (state == 6) {
					ToastUtil.showMessage(invitationCode.context, "上班路线锁定");
					intent = new Intent(invitationCode.context, SetRoute.class);
					intent.putExtra("bs", 2);
					invitationCode.startActivity(intent);
				} else if (state == 7) {
					ToastUtil.showMessage(invitationCode.context, "下班路线锁定");
					intent = new Intent(invitationCode.context, SetRoute.class);
					intent.putExtra("bs", 2);
					invitationCode.startActivity(intent);
				} else if (state == 8) {
					// State 8 opens WaitingPay, the same screen as state 2.
					intent = new Intent(invitationCode.context,
							WaitingPay.class);
					invitationCode.startActivity(intent);
				} else if (state == 9) {
					intent = new Intent(invitationCode.context,
							UserAuthentication.class);
					intent.putExtra("bs", 1);
					invitationCode.startActivity(intent);
				} else if (state == 10) {
					// The user key and id come from preferences; when absent, null and 0 are sent.
					RequestSender sender = new RequestSender();
					String json = RequestJson.buildUserKeyJson(
							PreferenceUtil.getString(invitationCode.getApplicationContext(), "mUserKey", null),
							PreferenceUtil.getInt(invitationCode.getApplicationContext(), "mUserId", 0));
					// The request is only sent here, and this method carries on to finish() before
					// the reply, so EnterpriseAuditObserver later starts its screen from this
					// finishing activity's context.
					sender.sendRequest(invitationCode.context,
							"getdriverenterpriseauditing", json,
							new EnterpriseAuditObserver(this));
				} else if (state == 11) {
					intent = new Intent(invitationCode.context,
							InvitationCode.class);
					invitationCode.startActivity(intent);
				} else if (state == 12) {
					intent = new Intent(invitationCode.context,
							RegisterCarInfo.class);
					invitationCode.startActivity(intent);
				} else {
					intent = new Intent(invitationCode.context,
							CarPoolingLoading.class);
					invitationCode.startActivity(intent);
				}
			} catch (JSONException ex) {
				// A missing Data object or state key is logged and control still falls through to
				// finish() below.
				ex.printStackTrace();
			}
		} else {
			ToastUtil.showMessage(invitationCode.context, returnMode.getMsg());
			// A refused code leaves the screen open, so it can be corrected and sent again.
			return;
		}
		// Reached on success only: a refusal and failure() leave the screen open.
		invitationCode.finish();
	}

	@Override
	public void onstart() {
	}

	@Override
	public void failure(String paramString) {
		// Failure hides loading without any message and leaves the screen open.
		invitationCode.dismissLoading();
	}
}
