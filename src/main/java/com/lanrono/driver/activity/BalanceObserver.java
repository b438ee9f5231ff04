/*
 * Receives the callbacks for a getaccount request, reading the success flag through ReturnMode and
 * then reading Data.Money straight from the raw JSON before asking BalanceCharge to redraw.
 */
package com.lanrono.driver.activity;

import com.lanrono.driver.app.AppContext;
import com.lanrono.driver.bean.ReturnMode;
import com.lanrono.driver.net.NetManager.JSONObserver;
import com.lanrono.driver.request.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to "getaccount" on BalanceCharge: Data.Money is the account balance, kept in
 * AppContext.balance.
 */
class BalanceObserver implements JSONObserver {

	private final BalanceCharge activity;

	BalanceObserver(BalanceCharge activity) {
		this.activity = activity;
	}

	@Override
	public void onstart() {

	}

	@Override
	public void success(JSONObject json) {
		ReturnMode mode = JsonUtil.fromJson(json.toString(), ReturnMode.class);
		if (mode.getSuccess()) {
			try {
				// The value is narrowed from double to float before it is stored, and a missing
				// Data or Money key throws before showBalance is called.
				AppContext.balance = (float) json.getJSONObject("Data").getDouble("Money");
				activity.showBalance();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Failure and string replies do nothing, so the balance on screen stays as it was.
	 */
	@Override
	public void failure(String err) {

	}

	@Override
	public void success(String str) {

	}

}
