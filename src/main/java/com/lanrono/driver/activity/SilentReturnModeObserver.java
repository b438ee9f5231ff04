/*
 * Parses a JSON reply into ReturnMode and reads its success flag but acts on neither outcome.
 * String replies, start and failure do nothing, so the user sees no feedback from this request.
 */
package com.lanrono.driver.activity;

import com.lanrono.driver.bean.ReturnMode;
import com.lanrono.driver.net.NetManager.JSONObserver;
import com.lanrono.driver.request.JsonUtil;

import org.json.JSONObject;

class SilentReturnModeObserver implements JSONObserver {

	final BaseTitleActivity parent;

	SilentReturnModeObserver(BaseTitleActivity parent) {
		this.parent = parent;
	}

	@Override
	public void success(JSONObject json) {
		ReturnMode returnMode = JsonUtil.fromJson(json.toString(),ReturnMode.class);
		returnMode.getSuccess().booleanValue();
	}

	@Override
	public void success(String content) {

	}

	@Override
	public void onstart() {

	}

	@Override
	public void failure(String content) {

	}
	
}
