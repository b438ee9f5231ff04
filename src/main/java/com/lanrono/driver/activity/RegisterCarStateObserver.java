/*
 * Handles the driver state reply after car registration. On success it reads Data.state and opens
 * a matching screen, and after any JSON reply it closes this screen. States 4 to 7 each show a
 * route toast and open SetRoute with bs 2, while state 10 starts a further request whose observer
 * receives this object. A refusal only shows its message before closing, and a network failure
 * only closes the loading view.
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

class RegisterCarStateObserver implements JSONObserver {

	final RegisterCarInfo activity;

	RegisterCarStateObserver(RegisterCarInfo activity) {
		this.activity = activity;
	}

	@Override
	public void success(JSONObject json) {
		// Loading is closed first, so it is gone before any toast or new screen appears.
		activity.dismissLoading();
		ReturnMode returnMode = JsonUtil.fromJson(json.toString(),
				ReturnMode.class);
		if (returnMode.getSuccess()) {

			try {

				JSONObject jo = json.getJSONObject("Data");
				// The state arrives as a string and is parsed to an int. For example, "4" becomes
				// 4 and takes the first SetRoute branch.
				int state = Integer.parseInt(jo.getString("state"));
				// open the screen that matches the driver's current state
				if (state == 1) {
					Intent intent = new Intent(activity.context,
							CarPoolingLoading.class);
					activity.startActivity(intent);
				} else if (state == 2) {
					// States 2 and 8 both open WaitingPay.
					Intent it = new Intent(activity.context, WaitingPay.class);
					activity.startActivity(it);
				} else if (state == 3) {
					Intent it = new Intent(activity.context,
							OrderSuccess.class);
					activity.startActivity(it);
				} else if (state == 4) {
					// States 4 through 7 differ only in their toast text, and each opens SetRoute
					// with bs 2.
					ToastUtil.b(activity.context, "上班路线未添加");
					Intent intent = new Intent(activity.context,
							SetRoute.class);
					intent.putExtra("bs", 2);
					activity.startActivity(intent);
				} else if (state == 5) {
					ToastUtil.b(activity.context, "下班路线未添加");
					Intent intent = new Intent(activity.context,
							SetRoute.class);
					intent.putExtra("bs", 2);
					activity.startActivity(intent);
				} else if (state == 6) {
					ToastUtil.b(activity.context, "上班路线锁定");
					Intent intent = new Intent(activity.context,
							SetRoute.class);
					intent.putExtra("bs", 2);
					activity.startActivity(intent);
				} else if (state == 7) {
					ToastUtil.b(activity.context, "下班路线锁定");
					Intent intent = new Intent(activity.context,
							SetRoute.class);
					intent.putExtra("bs", 2);
					activity.startActivity(intent);
				} else if (state == 8) {
					Intent it = new Intent(activity.context, WaitingPay.class);
					activity.startActivity(it);
				} else if (state == 9) {
					Intent intent = new Intent(activity.context,
							UserAuthentication.class);
					// UserAuthentication gets bs 1, unlike the 2 passed to SetRoute.
					intent.putExtra("bs", 1);
					activity.startActivity(intent);
				} else if (state == 10) {
					// State 10 opens no screen here. It asks for the enterprise audit status, and
					// RegisterCarEnterpriseObserver picks the screen. The user key and id are read from
					// preferences, with null and 0 as defaults.
					RequestSender sender = new RequestSender();
					String param = RequestJson.buildUserKeyJson(PreferenceUtil.b(
							activity.getApplicationContext(), "mUserKey",
							(String) null),
							PreferenceUtil.b(
									activity.getApplicationContext(), "mUserId",
									0));
					sender.a(activity.context,
							"getdriverenterpriseauditing", param,
							new RegisterCarEnterpriseObserver(this));

				} else if (state == 11) {
					Intent intent = new Intent(activity.context,
							InvitationCode.class);
					activity.startActivity(intent);

				} else if (state == 12) {
					// 未添加车辆信息
					Intent intent = new Intent(activity.context,
							RegisterCarInfo.class);
					activity.startActivity(intent);

				} else {
					// Any state outside 1 to 12 falls back to CarPoolingLoading, the same screen
					// as state 1.
					Intent intent = new Intent(activity.context,
							CarPoolingLoading.class);
					activity.startActivity(intent);

				}

			} catch (JSONException e) {
				// A missing Data object or state key ends up here. No screen opens, but finish
				// below still runs.
				e.printStackTrace();
			}

		} else {
			ToastUtil.b(activity.context, returnMode.getMsg());
		}
		// Runs after both success and refusal, so this screen closes whether or not another screen
		// was started, including while the state 10 request is still pending.
		activity.finish();
	}

	@Override
	public void success(String content) {
	}

	@Override
	public void onstart() {
	}

	@Override
	public void failure(String content) {
		// Calls dismissLoading as success does, but leaves the screen open.
		activity.dismissLoading();
	}
}
