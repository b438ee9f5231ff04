/*
 * Handles the reply to the insurance lookup for the WeiYue screen. It shows a loading dialog on
 * start and hides it on every outcome. A successful reply with data fills in the policy number,
 * insured name, departure and start time. It also sets pending, which the email click listener
 * requires before it will submit.
 */
package com.lanrono.driver.activity;

import android.view.View;

import com.lanrono.driver.bean.Insurance;
import com.lanrono.driver.bean.ReturnMode;
import com.lanrono.driver.request.JsonUtil;
import com.lanrono.driver.net.NetManager;
import com.lanrono.driver.util.ToastUtil;
import com.alibaba.fastjson.JSON;

import org.json.JSONObject;

class WeiYueInsuranceObserver implements NetManager.JSONObserver {
	final WeiYue weiYue;

	WeiYueInsuranceObserver(WeiYue weiYue) {
		this.weiYue = weiYue;
	}

	@Override
	public void failure(String msg) {
		weiYue.dismissLoading();
		ToastUtil.showLong(weiYue.pageContext, msg);
	}

	@Override
	public void onstart() {
		weiYue.showLoading(weiYue.pageContext, "正在获取保险信息...");
	}

	@Override
	public void success(JSONObject result) {
		weiYue.dismissLoading();
		ReturnMode rs = JsonUtil.fromJson(result.toString(), ReturnMode.class);
		if (rs.getSuccess() && rs.getData() != null) {
			weiYue.pending = true;
			Insurance insurance = JSON.parseObject(rs.getData().toString(),
					Insurance.class);
			if (insurance != null) {
				weiYue.policyNumView.setText(insurance.getInsuranseKey());
				weiYue.insuredView.setText(insurance.getName());
				weiYue.departureView.setText(insurance.getStartAddress());
				weiYue.timeView.setText(insurance.getInsuranceStartTime());

				// An email already on record is shown read-only and noEmail is set; with no email
				// on record, the input layout is revealed so one can be typed.
				if (insurance.getEmail() != null
						&& !insurance.getEmail().equals("")) {
					weiYue.noEmail = true;
					weiYue.emailEdit.setText(insurance.getEmail());
					weiYue.emailEdit.setEnabled(false);
				} else {
					weiYue.emailLayout.setVisibility(View.VISIBLE);
				}
			}
		} else {
			// A failed or data-less reply still reveals the email layout and toasts the server's
			// message.
			weiYue.emailLayout.setVisibility(View.VISIBLE);
			ToastUtil.showShort(weiYue.pageContext, rs.getMsg());
		}
	}

	@Override
	public void success(String result) {
		weiYue.dismissLoading();
	}

}
