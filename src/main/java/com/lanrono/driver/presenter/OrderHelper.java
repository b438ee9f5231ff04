/*
 * Drives the home page's data. refresh sends driverinit and getcheckorders together, and each
 * reply is answered by its own observer that writes back into view and orders. toggleWork sends a
 * work-state change, and its observer refreshes the page again on success.
 */
package com.lanrono.driver.presenter;

import android.content.Context;

import com.lanrono.driver.activity.HomePageOne;
import com.lanrono.driver.request.RequestJson;
import com.lanrono.driver.util.PreferenceUtil;
import com.lanrono.driver.util.RequestSender;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页数据：司机信息与统计(driverinit)、被抢/取消的订单提醒、出车收车
 */
public class OrderHelper {
	final HomePageOne view;
	final Context context;
	/**
	 * One list object for the page's whole life, so the adapter built on it sees each refresh.
	 */
	final List orders = new ArrayList();
	/**
	 * An unfinished order is opened only from the first load, not on every return to the page.
	 */
	boolean firstLoad = true;

	public OrderHelper(HomePageOne view, Context context) {
		this.view = view;
		this.context = context;
	}

	public void init() {
		refresh();
	}

	public void refresh() {
		RequestSender sender = new RequestSender();
		// The two requests run independently, so their replies can arrive in either order.
		sender.send(context, "driverinit", userJson(), new HomeDataObserver(this));
		sender.send(context, "getcheckorders", userJson(), new CheckOrderObserver(this));
	}

	/**
	 * overState 1 means work is off, so the request turns it on (2); any other value turns it off.
	 */
	public void toggleWork(int overState) {
		// For example, 1 gives 2, while 2 or 0 gives 1.
		int state = overState == 1 ? 2 : 1;
		String json = RequestJson.buildStateJson(
				PreferenceUtil.getString(context, "mUserKey", (String) null),
				PreferenceUtil.getInt(context, "mUserId", 0), state);
		new RequestSender().send(context, "driverworkstate", json, new WorkStateObserver(this, state));
	}

	/**
	 * Read from preferences on every call, so a new login is picked up; before any login it sends
	 * a null key and user ID 0.
	 */
	String userJson() {
		return RequestJson.buildKeyUserOnlyJson(
				PreferenceUtil.getString(context, "mUserKey", (String) null),
				PreferenceUtil.getInt(context, "mUserId", 0));
	}
}
