/*
 * Turns the getenterprisenames reply into either the list for EnterpriseNameView or its
 * empty-result state.
 */
package com.lanrono.driver.presenter;

import com.lanrono.driver.Entity.EnterpriseName;
import com.lanrono.driver.bean.ReturnMode;
import com.lanrono.driver.net.NetManager;
import com.lanrono.driver.request.JsonUtil;

import org.json.JSONObject;

import java.util.List;

/**
 * The "getenterprisenames" reply: a non-empty list is shown, anything else shows the empty result.
 */
class EnterpriseNameObserver implements NetManager.JSONObserver {
	final EnterpriseNamePresenter presenter;

	EnterpriseNameObserver(EnterpriseNamePresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onstart() {
	}

	@Override
	public void success(String result) {
	}

	@Override
	public void success(JSONObject result) {
		ReturnMode mode = JsonUtil.fromJson(result.toString(), ReturnMode.class);
		// names is null when the server reports failure or sends no data, so the else branch
		// covers failure, missing data and an empty array alike, and passes on the server's
		// message.
		List<EnterpriseName> names = mode.getSuccess() && mode.getData() != null
				? JsonUtil.parseList(mode.getData().toString(), EnterpriseName.class) : null;
		if (names != null && names.size() > 0) {
			presenter.view.showEnterpriseList(names);
		} else {
			presenter.view.showEmptyResult(mode.getMsg());
		}
	}

	@Override
	public void failure(String error) {
		// Network failures reuse the empty-result state with the error text.
		presenter.view.showEmptyResult(error);
	}
}
