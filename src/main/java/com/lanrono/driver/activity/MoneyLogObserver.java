/*
 * Handles money log pages for GetMoney. Every callback except onstart first calls onLoadFinished,
 * so loading ends whether the reply succeeds, fails or arrives as a string. The activity's page
 * field decides between building a new LogAdapter and appending to the existing one.
 */
package com.lanrono.driver.activity;

import com.lanrono.driver.Entity.Record;
import com.lanrono.driver.bean.ReturnMode;
import com.lanrono.driver.net.NetManager.JSONObserver;
import com.lanrono.driver.request.JsonUtil;
import com.lanrono.driver.ui.LogAdapter;
import com.lanrono.driver.util.ToastUtil;

import java.util.List;

import org.json.JSONObject;

/**
 * Reply to "moneylogs": page 1 builds the list, later pages append to it.
 */
class MoneyLogObserver implements JSONObserver {

	private final GetMoney activity;

	MoneyLogObserver(GetMoney activity) {
		this.activity = activity;
	}

	@Override
	public void onstart() {

	}

	@Override
	public void success(JSONObject json) {
		activity.onLoadFinished();
		ReturnMode mode = JsonUtil.fromJson(json.toString(), ReturnMode.class);
		if (mode.getSuccess()) {
			List<Record> records = JsonUtil.parseList(mode.getData().toString(), Record.class);
			// An empty first page leaves the list untouched and shows no toast; only an empty
			// later page reports that there are no more records.
			if (records.size() > 0) {
				if (activity.page == 1) {
					activity.adapter = new LogAdapter(activity.context, records);
					activity.logList.setAdapter(activity.adapter);
				} else {
					// Appending relies on page 1 having already created activity.adapter.
					activity.adapter.appendRecords(records);
					activity.adapter.notifyDataSetChanged();
				}
			} else if (activity.page > 1) {
				ToastUtil.show(activity.context, "没有更多记录了");
			}
		} else {
			ToastUtil.show(activity.context, mode.getMsg());
		}
	}

	@Override
	public void failure(String err) {
		activity.onLoadFinished();
	}

	@Override
	public void success(String str) {
		activity.onLoadFinished();
	}

}
