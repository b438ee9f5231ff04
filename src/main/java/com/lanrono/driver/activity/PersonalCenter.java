/*
 * Shows the driver's profile header and a list of rows that open other screens. initView sets the
 * layout and handler. initData finds the header views and requests getdriverinfo, whose reply
 * PersonalCenterObserver writes into nameText and companyText. initListener binds each row in
 * rowIds to onClick, which picks a target screen by the tapped id.
 */
package com.lanrono.driver.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrono.driver.request.RequestJson;
import com.lanrono.driver.util.PreferenceUtil;
import com.lanrono.driver.util.RequestSender;
import com.example.aapinche_driver.R;

/**
 * 个人中心：头像、姓名，以及进入各个功能页面的入口
 */
public class PersonalCenter extends BaseTitleActivity implements View.OnClickListener {

	/**
	 * Package-private so PersonalCenterObserver can write the name and company into these views
	 * from the server reply.
	 */
	ImageView avatarImage;
	TextView nameText;
	TextView companyText;

	/**
	 * Every id here must have a case in onClick; an id without one would reach startActivity with
	 * an Intent that has no target class.
	 */
	private int[] rowIds = { R.id.personal_center_info, R.id.personal_center_orders,
			R.id.personal_center_money, R.id.personal_center_message, R.id.personal_center_tuiguang,
			R.id.personal_center_carpool, R.id.personal_center_rule, R.id.personal_center_version,
			R.id.personal_center_more };

	@Override
	public void initView() {
		setContentView(R.layout.personalcenter);
		handler = new PersonalCenterHandler(this);
		setPageName("PersonalCenter");
	}

	@Override
	public void initData() {
		setTitleBar("个人中心", null, null);
		// These lookups need the layout set in initView, so initView must run before initData.
		avatarImage = (ImageView) findViewById(R.id.personal_center_head);
		nameText = (TextView) findViewById(R.id.personal_center_name);
		companyText = (TextView) findViewById(R.id.personal_center_company);
		// The stored key defaults to null and the user id to 0 when nothing is saved; both are
		// sent as they are.
		String json = RequestJson.buildKeyUserOnlyJson(
				PreferenceUtil.getString(getApplicationContext(), "mUserKey", (String) null),
				PreferenceUtil.getInt(getApplicationContext(), "mUserId", 0));
		new RequestSender().send(context, "getdriverinfo", json, new PersonalCenterObserver(this));
	}

	@Override
	public void initListener() {
		for (int id : rowIds) {
			findViewById(id).setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.personal_center_info:
			intent.setClass(context, UserInfo.class);
			break;
		case R.id.personal_center_orders:
			intent.setClass(context, MyOrders.class);
			// The target screens receive "value" 2 and "type" 1 as extras; this class gives those
			// numbers no other meaning.
			intent.putExtra("value", 2);
			break;
		case R.id.personal_center_money:
			intent.setClass(context, GetMoney.class);
			break;
		case R.id.personal_center_message:
			intent.setClass(context, MessageCenter.class);
			break;
		case R.id.personal_center_tuiguang:
			intent.setClass(context, TuiGuang.class);
			intent.putExtra("type", 1);
			break;
		case R.id.personal_center_carpool:
			intent.setClass(context, CarWebView.class);
			break;
		case R.id.personal_center_rule:
			intent.setClass(context, DriverInfoRuleItem.class);
			break;
		case R.id.personal_center_version:
			intent.setClass(context, VersionCheck.class);
			break;
		case R.id.personal_center_more:
			intent.setClass(context, SettingMoreActivity.class);
			break;
		}
		startActivity(intent);
		// Every row gets the same push-right transition.
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
}
