/*
 * Completes SetPricePresenter.submitPrice. Success hands the parsed reply to the screen, which
 * closes the loading dialog; failure closes the dialog here and shows the error.
 */
package com.lanrono.driver.presenter;

import com.lanrono.driver.activity.BaseTitleActivity;
import com.lanrono.driver.bean.ReturnMode;
import com.lanrono.driver.net.NetManager.JSONObserver;
import com.lanrono.driver.request.JsonUtil;
import com.lanrono.driver.util.ToastUtil;

import org.json.JSONObject;

/**
 * Reply to "submitprice": the ReturnMode goes to the screen's handler as what 103.
 */
class QuoteObserver implements JSONObserver {
	final SetPricePresenter presenter;

	QuoteObserver(SetPricePresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onstart() {
	}

	@Override
	public void success(String json) {
	}

	@Override
	public void success(JSONObject json) {
		// The presenter's context must be a BaseTitleActivity, or the casts in this class throw
		// ClassCastException.
		ReturnMode mode = JsonUtil.fromJson(json.toString(), ReturnMode.class);
		((BaseTitleActivity) presenter.context).sendResult(103, mode);
	}

	@Override
	public void failure(String error) {
		((BaseTitleActivity) presenter.context).dismissLoading();
		ToastUtil.show(presenter.context, error);
	}
}
