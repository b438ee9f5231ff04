/*
 * Handles the account reply for GetMoney. On success, the parsed Data replaces the app-wide
 * PersonInfo, the activity redraws the account, and balanceText shows Data.Money. A reply that is
 * not a success, or a transport failure, shows its message in a toast. The onstart callback and
 * the string success callback do nothing.
 */
package com.lanrono.driver.activity;

import com.lanrono.driver.Entity.PersonInfo;
import com.lanrono.driver.app.AppContext;
import com.lanrono.driver.bean.ReturnMode;
import com.lanrono.driver.net.NetManager.JSONObserver;
import com.lanrono.driver.request.JsonUtil;
import com.lanrono.driver.util.ToastUtil;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to "getaccount" on GetMoney: Data is the driver's account (name, payout account) with the
 * balance in Data.Money.
 */
class GetMoneyAccountObserver implements JSONObserver {

	private final GetMoney activity;

	GetMoneyAccountObserver(GetMoney activity) {
		this.activity = activity;
	}

	@Override
	public void onstart() {

	}

	@Override
	public void success(JSONObject json) {
		ReturnMode mode = JsonUtil.fromJson(json.toString(), ReturnMode.class);
		if (mode.getSuccess()) {
			AppContext.setPersonInfo(JsonUtil.fromJson(mode.getData().toString(), PersonInfo.class));
			activity.showAccount();
			try {
				// DecimalFormat("0.00") always prints two decimals and at least one integer digit,
				// so 5 shows as 5.00 and 0.456 as 0.46. A missing Data or Money key is caught and
				// printed, and the balance text stays as it was.
				activity.balanceText.setText(new DecimalFormat("0.00").format(json.getJSONObject("Data")
						.getDouble("Money")));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			ToastUtil.show(activity.context, mode.getMsg());
		}
	}

	@Override
	public void failure(String err) {
		ToastUtil.show(activity.context, err);
	}

	@Override
	public void success(String str) {

	}

}
