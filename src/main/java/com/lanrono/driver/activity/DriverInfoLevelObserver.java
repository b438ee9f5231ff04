/*
 * Parses the getlevels data as a list of strings and builds matching arrays of blank texts and
 * tier icons. It stores the names on DriverInfoRuleItem and shows them in its level list through a
 * LevelAdapter.
 */
package com.lanrono.driver.activity;

import com.alibaba.fastjson.JSON;
import com.example.aapinche_driver.R;
import com.lanrono.driver.bean.ReturnMode;
import com.lanrono.driver.net.NetManager;
import com.lanrono.driver.request.JsonUtil;
import com.lanrono.driver.ui.LevelAdapter;

import org.json.JSONObject;

import java.util.Arrays;

/**
 * The level names from "getlevels" fill the level list; the icon follows the group of three.
 */
class DriverInfoLevelObserver implements NetManager.JSONObserver {
	final DriverInfoRuleItem activity;

	DriverInfoLevelObserver(DriverInfoRuleItem activity) {
		this.activity = activity;
	}

	@Override
	public void success(JSONObject json) {
		ReturnMode mode = JsonUtil.fromJson(json.toString(), ReturnMode.class);
		if (mode.getSuccess() && mode.getData() != null) {
			// Data is turned back into text and parsed by fastjson as a list of strings, so it has
			// to be a JSON array. An empty array gives zero-length arrays and an empty list.
			String[] names = JSON.parseArray(mode.getData().toString(), String.class).toArray(new String[0]);
			String[] empty = new String[names.length];
			// The same array of empty strings is passed as both the third and the fifth adapter
			// argument.
			Arrays.fill(empty, "");
			int[] icons = new int[names.length];
			int[] tiers = { R.drawable.level_ico1, R.drawable.level_ico2, R.drawable.level_ico3 };
			for (int i = 0; i < icons.length; i++) {
				// i / 3 puts the levels in groups of three, and Math.min stops at the last icon:
				// indexes 0 to 2 get icon 1, 3 to 5 get icon 2, and 6 upward (index 9, for
				// example) get icon 3.
				icons[i] = tiers[Math.min(i / 3, 2)];
			}
			activity.levelNames = names;
			activity.levelList.setAdapter(new LevelAdapter(activity, names, empty, icons, empty));
		}
	}

	/**
	 * Failure and the other callbacks do nothing, so a failed request leaves the list as it was.
	 */
	@Override
	public void success(String result) {
	}

	@Override
	public void onstart() {
	}

	@Override
	public void failure(String msg) {
	}
}
