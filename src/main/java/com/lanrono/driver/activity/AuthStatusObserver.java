/*
 * Handles the server reply for the UserAuthentication screen. Depending on the screen's bizState,
 * it either routes the driver by the returned state or switches the screen into its under-review
 * look. onstart shows the loading dialog, and each of the other callbacks clears it. With bizState
 * 1, Data.state picks the next activity much as in AuditStateObserver, and state 10 starts an
 * enterprise query that EnterpriseStateObserver answers. The screen is finished for every state
 * except 9. Any other bizState locks the form and shows the review status in place.
 */
package com.lanrono.driver.activity;

import android.content.Intent;
import android.view.View;

import com.lanrono.driver.app.AppContext;
import com.lanrono.driver.bean.ReturnMode;
import com.lanrono.driver.net.NetManager.JSONObserver;
import com.lanrono.driver.request.JsonUtil;
import com.lanrono.driver.request.RequestJson;
import com.lanrono.driver.util.PreferenceUtil;
import com.lanrono.driver.util.RequestSender;
import com.lanrono.driver.util.ToastUtil;
import com.example.aapinche_driver.R;

import org.json.JSONObject;

class AuthStatusObserver implements JSONObserver {

	/**
	 * Owning screen. Its views, bizState and finish() are all driven from here, and
	 * EnterpriseStateObserver reaches the screen through this field.
	 */
	final UserAuthentication authentication;

	AuthStatusObserver(UserAuthentication authentication) {
		this.authentication = authentication;
	}

	@Override
	public void onstart() {
		authentication.showLoading(authentication.context, "正在认证");
	}

	@Override
	public void success(JSONObject obj) {
		authentication.dismissLoading();
		// If the reply is not a success, nothing on screen changes, and the loading dialog is
		// already gone.
		ReturnMode rm = JsonUtil.fromJson(obj.toString(), ReturnMode.class);
		boolean successful = rm.getSuccess();
		try {
			if (successful) {
				// bizState is read when the reply arrives, so the value at that moment, not the
				// value at send time, picks the branch.
				if (authentication.bizState == 1) {
					JSONObject data = obj.getJSONObject("Data");
					int state = Integer.parseInt(data.getString("state"));
					if (state == 1) {
						Intent intent = new Intent(authentication.context, CarPoolingLoading.class);
						authentication.startActivity(intent);
					} else if (state == 2) {
						authentication.startActivity(new Intent(authentication.context, WaitingPay.class));
					} else if (state == 3) {
						authentication.startActivity(new Intent(authentication.context, OrderSuccess.class));
					} else if (state == 4) {
						ToastUtil.show(authentication.context, "上班路线未添加");
						Intent intent = new Intent(authentication.context, SetRoute.class);
						intent.putExtra("bs", 2);
						authentication.startActivity(intent);
					} else if (state == 5) {
						ToastUtil.show(authentication.context, "下班路线未添加");
						Intent intent = new Intent(authentication.context, SetRoute.class);
						intent.putExtra("bs", 2);
						authentication.startActivity(intent);
					} else if (state == 6) {
						ToastUtil.show(authentication.context, "上班路线锁定");
						Intent intent = new Intent(authentication.context, SetRoute.class);
						intent.putExtra("bs", 2);
						authentication.startActivity(intent);
					} else if (state == 7) {
						ToastUtil.show(authentication.context, "下班路线锁定");
						Intent intent = new Intent(authentication.context, SetRoute.class);
						intent.putExtra("bs", 2);
						authentication.startActivity(intent);
					} else if (state == 8) {
						authentication.startActivity(new Intent(authentication.context, WaitingPay.class));
					} else if (state == 9) {
						// State 9 keeps the driver on this screen. It hides the content and upload
						// areas, disables the name field and both buttons, and sets the status
						// text, tip text and background to the review look.
						authentication.contentLayout.setVisibility(View.GONE);
						authentication.submitButton.setEnabled(false);
						authentication.nameView.setEnabled(false);
						authentication.uploadLayout.setVisibility(View.GONE);
						authentication.nameView.setEnabled(false);
						authentication.submitButton.setEnabled(false);
						authentication.photoButton.setEnabled(false);
						authentication.statusView.setText("快速审核中");
						authentication.tipView.setText("快速审核中");
						authentication.infoLayout
								.setBackgroundDrawable(authentication.getResources().getDrawable(R.drawable.authentication_auditing));
					} else if (state == 10) {
						// State 10 requests the enterprise audit record with the stored user key
						// and id. EnterpriseStateObserver receives this observer so it can open
						// pages from the same screen.
						RequestSender sender = new RequestSender();
						String json = RequestJson.buildKeyUserOnlyJson(
								PreferenceUtil.get(authentication.getApplicationContext(), "mUserKey", null),
								PreferenceUtil.get(authentication.getApplicationContext(), "mUserId", 0));
						sender.send(authentication.context, "getdriverenterpriseauditing", json,
								new EnterpriseStateObserver(this));

					} else if (state == 11) {
						Intent intent = new Intent(authentication.context, InvitationCode.class);
						authentication.startActivity(intent);

					} else {
						// States with no branch of their own, including 12, fall back to
						// CarPoolingLoading.
						Intent intent = new Intent(authentication.context, CarPoolingLoading.class);
						authentication.startActivity(intent);
					}
					// Every state except 9 leaves this screen, including state 10 right after its
					// enterprise request is sent.
					if (state != 9) {
						authentication.finish();
					}
				} else {
					// For any bizState other than 1, the reply data is not read. The form is
					// locked into the same review look as state 9, except that the content layout
					// stays visible.
					authentication.submitButton.setEnabled(false);
					authentication.nameView.setEnabled(false);
					authentication.uploadLayout.setVisibility(View.GONE);
					authentication.nameView.setEnabled(false);
					authentication.submitButton.setEnabled(false);
					authentication.photoButton.setEnabled(false);
					authentication.statusView.setText("快速审核中");
					authentication.tipView.setText("快速审核中");
					authentication.infoLayout
							.setBackgroundDrawable(authentication.getResources().getDrawable(R.drawable.authentication_auditing));
				}
			}
		} catch (Exception e) {
			// A missing Data field or a non-numeric state ends up here, and the screen is left as
			// it was.
			e.printStackTrace();
		}
	}

	@Override
	public void success(String result) {
		authentication.dismissLoading();
	}

	@Override
	public void failure(String result) {
		authentication.dismissLoading();
		// On failure, the raw result text is shown as a toast.
		AppContext.showToast(authentication.context, result);
	}
}
