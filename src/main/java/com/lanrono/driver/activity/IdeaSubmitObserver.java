/*
 * Tracks a suggestion submission for the Idea screen. onstart creates and shows a fresh progress
 * dialog in the owner's field, and both outcomes cancel it if it is still showing. A successful
 * reply finishes the screen; otherwise the error message is shown.
 */
package com.lanrono.driver.activity;

import android.app.ProgressDialog;

import com.lanrono.driver.bean.ReturnMode;
import com.lanrono.driver.net.NetManager;
import com.lanrono.driver.request.JsonUtil;
import com.lanrono.driver.util.ToastUtil;

import org.json.JSONObject;

class IdeaSubmitObserver implements NetManager.JSONObserver {
	final Idea owner;
	IdeaSubmitObserver(Idea activity) {
		super();
		this.owner = activity;
	}

	public void failure(String msg) {

		// The null check covers a failure that arrives before onstart has set the field.
		if (owner.progressDialog != null
				&& owner.progressDialog.isShowing()) {
			owner.progressDialog.cancel();
		}
		ToastUtil.showError(owner.context, msg);
	}

	public void onstart() {
		owner.progressDialog = new ProgressDialog(owner.context);
		owner.progressDialog.show();
	}

	public void success(String text) {

	}

	public void success(JSONObject j) {

		if (owner.progressDialog != null
				&& owner.progressDialog.isShowing()) {
			owner.progressDialog.cancel();
		}
		ReturnMode mode = JsonUtil.fromJson(j.toString(),
				ReturnMode.class);
		if (mode.getSuccess()) {
			owner.finish();
		} else {
			ToastUtil.showError(owner.getApplicationContext(),
					mode.getMsg());
		}

	}
};
