/*
 * Handles the reply to accepting a carpool order; the failure, start and string callbacks do
 * nothing.
 */
package com.lanrono.driver.activity;

import android.os.Handler;

import com.lanrono.driver.bean.ReturnMode;
import com.lanrono.driver.request.JsonUtil;
import com.lanrono.driver.net.NetManager;

import org.json.JSONObject;

class WorkCarpoolingObserver implements NetManager.JSONObserver {
	final WorkCarpooling workCarpooling;

	WorkCarpoolingObserver(WorkCarpooling workCarpooling) {
		this.workCarpooling = workCarpooling;
	}

	@Override
	public void failure(String msg) {

	}

	@Override
	public void onstart() {

	}

	@Override
	public void success(JSONObject result) {
		ReturnMode rs = JsonUtil.fromJson(result.toString(), ReturnMode.class);
		// On success, the loading dialog is replaced by a waiting message, and after 3 seconds
		// WorkCarpoolingToPayTask opens WaitingPay; otherwise the server's message is shown and
		// WorkCarpoolingFinishTask closes the screen after 2 seconds.
		if (rs.getSuccess()) {
			workCarpooling.dismissLoading();
			workCarpooling.showLoadingDialog("接单成功,请等待乘客付款");
			new Handler().postDelayed(new WorkCarpoolingToPayTask(this), 3000);
		} else {
			workCarpooling.showLoadingDialog(rs.getMsg());
			new Handler().postDelayed(new WorkCarpoolingFinishTask(this), 2000);
		}
	}

	@Override
	public void success(String result) {

	}

}
