/*
 * Handles the server reply to a driver state query sent from the WaitingAudit screen, and sends
 * the driver to the page that matches the returned state. success(JSONObject) parses the reply
 * into a ReturnMode to check the success flag. It then reads Data.state as a string and parses it
 * to an int, and each state opens one activity. State 10 opens no page itself; it sends a
 * follow-up enterprise query whose reply WaitingAuditEnterpriseObserver handles. The WaitingAudit
 * screen is finished at the end of success(JSONObject), on both the success and the failure
 * branch.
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

import org.json.JSONObject;

class AuditStateObserver implements JSONObserver {

	/**
	 * Screen that sent the request; it serves as the Context for intents, toasts and preference
	 * reads, and is finished once a reply is handled.
	 */
	final WaitingAudit audit;

	AuditStateObserver(WaitingAudit audit) {
		this.audit = audit;
	}

	@Override
	public void success(JSONObject obj) {
		// The loading indicator is cleared before any parsing, so it goes away even when the JSON
		// below cannot be read.
		audit.dismissLoading();
		ReturnMode rm = JsonUtil.fromJson(obj.toString(), ReturnMode.class);
		boolean successful = rm.getSuccess();
		if (successful) {
			try {

				JSONObject data = obj.getJSONObject("Data");
				// state arrives as a string, for example "4" becomes 4. A missing Data field or a
				// non-numeric value throws, lands in the empty catch so no page opens, and the
				// screen is still finished.
				int state = Integer.parseInt(data.getString("state"));

				if (state == 1) {
					Intent intent = new Intent(audit.context, CarPoolingLoading.class);
					audit.startActivity(intent);
				} else if (state == 2) {
					audit.startActivity(new Intent(audit.context, WaitingPay.class));
				} else if (state == 3) {
					audit.startActivity(new Intent(audit.context, OrderSuccess.class));
				} else if (state == 4) {
					// States 4 to 7 share one path: show a message, then open SetRoute with bs=2.
					// Only the message text differs.
					ToastUtil.show(audit.context, "上班路线未添加");
					Intent intent = new Intent(audit.context, SetRoute.class);
					intent.putExtra("bs", 2);
					audit.startActivity(intent);
				} else if (state == 5) {
					ToastUtil.show(audit.context, "下班路线未添加");
					Intent intent = new Intent(audit.context, SetRoute.class);
					intent.putExtra("bs", 2);
					audit.startActivity(intent);
				} else if (state == 6) {
					ToastUtil.show(audit.context, "上班路线锁定");
					Intent intent = new Intent(audit.context, SetRoute.class);
					intent.putExtra("bs", 2);
					audit.startActivity(intent);
				} else if (state == 7) {
					ToastUtil.show(audit.context, "下班路线锁定");
					Intent intent = new Intent(audit.context, SetRoute.class);
					intent.putExtra("bs", 2);
					audit.startActivity(intent);
				} else if (state == 8) {
					audit.startActivity(new Intent(audit.context, WaitingPay.class));
				} else if (state == 9) {
					Intent intent = new Intent(audit.context, UserAuthentication.class);
					intent.putExtra("bs", 1);
					audit.startActivity(intent);
				} else if (state == 10) {
					// For state 10, WaitingAuditEnterpriseObserver picks the next page.
					RequestSender sender = new RequestSender();
					// Builds a key-and-id payload from stored preferences, falling back to a null
					// key and id 0. This observer is passed on so the nested observer can reach
					// the same screen.
					String json = RequestJson.buildKeyUserOnlyJson(
							PreferenceUtil.get(audit.getApplicationContext(), "mUserKey", null),
							PreferenceUtil.get(audit.getApplicationContext(), "mUserId", 0));
					sender.send(audit.context, "getdriverenterpriseauditing", json, new WaitingAuditEnterpriseObserver(this));

				} else if (state == 11) {
					Intent intent = new Intent(audit.context, InvitationCode.class);
					audit.startActivity(intent);
				} else if (state == 12) {
					Intent intent = new Intent(audit.context, RegisterCarInfo.class);
					audit.startActivity(intent);
				} else {
					// Any state not listed above, such as 0 or 13, falls back to
					// CarPoolingLoading, the same page as state 1.
					Intent intent = new Intent(audit.context, CarPoolingLoading.class);
					audit.startActivity(intent);
				}
			} catch (Exception e) {

			}
		} else {
			// On an unsuccessful reply the server message is shown and no page is opened.
			ToastUtil.show(audit.context, rm.getMsg());
		}
		audit.finish();
	}

	@Override
	public void success(String result) {
	}

	@Override
	public void onstart() {

	}

	@Override
	public void failure(String result) {
		// A network failure only clears the loading indicator; unlike success, it does not finish
		// the screen.
		audit.dismissLoading();
	}
}
