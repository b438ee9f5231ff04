/*
 * Handles the server reply after an agency certification form is sent. On success it picks the
 * next screen from certType and from whether registerInfo has an organization image and a mailbox,
 * then finishes the form screen. On refusal it shows the server message and keeps the form open.
 */
package com.lanrono.driver.activity;

import android.app.Activity;
import android.content.Intent;

import com.lanrono.driver.bean.ReturnMode;
import com.lanrono.driver.net.NetManager.JSONObserver;
import com.lanrono.driver.request.JsonUtil;
import com.lanrono.driver.util.ToastUtil;

import org.json.JSONObject;

class AgencyCertificationObserver implements JSONObserver {

	final AgencyCertification agencyCertification;

	AgencyCertificationObserver(AgencyCertification cert) {
		super();
		this.agencyCertification = cert;
	}

	@Override
	public void success(String paramString) {
	}

	@Override
	public void success(JSONObject paramJSONObject) {
		agencyCertification.dismissLoading();
		ReturnMode returnMode = JsonUtil.fromJson(paramJSONObject.toString(),
				ReturnMode.class);
		boolean success = returnMode.getSuccess();
		if (success) {
			if (agencyCertification.certType == 10) {
				if (WaitingAudit.instance != null)
					WaitingAudit.instance.finish();
			}
			// A null image and an empty one are treated alike here.
			if (agencyCertification.registerInfo.getOrganization_image() == null
					|| agencyCertification.registerInfo
							.getOrganization_image().equals("")) {
				// Only the empty string is compared, so a null mailbox also takes this branch and
				// is passed on as the email extra.
				if (!"".equals(agencyCertification.registerInfo.getMailbox())) {
					if (WaitingAudit1.instance != null) {
						WaitingAudit1.instance.finish();
					}
					Intent inte = new Intent(agencyCertification.context,
							WaitingAudit.class);
					inte.putExtra("email",
							agencyCertification.registerInfo.getMailbox());
					inte.putExtra("name",
							agencyCertification.registerInfo.getOrganization());
					inte.putExtra("id", agencyCertification.companyId);
					agencyCertification.startActivity(inte);
				} else {
					if (agencyCertification.certType == 10) {
						Intent inte = new Intent(agencyCertification.context,
								WaitingAudit1.class);
						agencyCertification.startActivity(inte);
					} else {
						ToastUtil.showMessage(agencyCertification.context, "资料提交成功");
						Intent intent = new Intent();
						// The result is only set here; the finish() call after the branches is
						// what closes the screen and hands RESULT_OK to the caller.
						agencyCertification.setResult(Activity.RESULT_OK, intent);
					}
				}
			} else {
				// With an image, certType 10 sends the form's own email and organizationName
				// fields rather than the values in registerInfo.
				if (agencyCertification.certType == 10) {
					Intent intent = new Intent(agencyCertification.context,
							WaitingAudit1.class);
					intent.putExtra("email", agencyCertification.email);
					intent.putExtra("name", agencyCertification.organizationName);
					intent.putExtra("id", agencyCertification.companyId);
					agencyCertification.startActivity(intent);
				} else {
					ToastUtil.showMessage(agencyCertification.context, "资料提交成功");
					Intent intent = new Intent();
					agencyCertification.setResult(Activity.RESULT_OK, intent);
				}
			}
			// Every success path ends here, including those that just started a new screen, so the
			// form does not stay on the back stack.
			agencyCertification.finish();
		} else {
			// Loading was dismissed first, so after a refusal the form can be edited and sent
			// again.
			ToastUtil.showMessage(agencyCertification.context, returnMode.getMsg());
		}
	}

	@Override
	public void onstart() {
	}

	@Override
	public void failure(String paramString) {
		// A failed request only hides loading; no message is shown and the form stays open.
		agencyCertification.dismissLoading();
	}

}
