/*
 * Reacts to long-connection messages for the home page by reloading it for types 110 and 111 and
 * ignoring all others; the ReturnMode payload is not read.
 */
package com.lanrono.driver.presenter;

import com.lanrono.driver.activity.HomePageOne;
import com.lanrono.driver.bean.ReturnMode;
import com.lanrono.driver.listener.DialogListener;

/**
 * 首页收到的长连接消息：订单更新(110)和司机初始化(111)时刷新首页
 */
public class ResultDispatcher implements DialogListener {
	final HomePageOne view;

	public ResultDispatcher(HomePageOne view) {
		this.view = view;
	}

	public void handle(int type, ReturnMode mode) {
		if (type == 110 || type == 111) {
			view.refresh(0);
		}
	}
}
