/*
 * Receives the server reply after SetRoute changes a route's open state. Failure, start and string
 * replies do nothing, and a JSON reply is only parsed.
 */
package com.lanrono.driver.activity;

import com.lanrono.driver.bean.ReturnMode;
import com.lanrono.driver.net.NetManager.JSONObserver;
import com.lanrono.driver.request.JsonUtil;

import org.json.JSONObject;

class ModifyRouteObserver implements JSONObserver {
	final SetRoute setRoute;
	ModifyRouteObserver(SetRoute setRoute) {
		super();
		this.setRoute = setRoute;
	}

	@Override
	public void failure(String error) {}

	@Override
	public void onstart() {}

	@Override
	public void success(String json) {}

	@Override
	public void success(JSONObject json) {
		try {
			ReturnMode mode = JsonUtil.fromJson(
					json.toString(), ReturnMode.class);
			// A reply whose success flag is missing makes this unboxing throw; the catch below
			// swallows that and any parse error.
			mode.getSuccess().booleanValue();
		} catch (Exception e) {
		}
	
	}
};
