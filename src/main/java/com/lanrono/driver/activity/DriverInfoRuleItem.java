/*
 * Links to two web pages and a list of driver levels. The two rows open BaseWebView with type 1 or
 * 2, which it maps to "/vip/reward.html" and "/vip/reason.html". initData requests "getlevels"
 * with DriverInfoLevelObserver, and tapping list row i opens RegisterMembers with level i and its
 * name.
 */
package com.lanrono.driver.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lanrono.driver.app.AppContext;
import com.lanrono.driver.request.RequestJson;
import com.lanrono.driver.util.RequestSender;
import com.example.aapinche_driver.R;

public class DriverInfoRuleItem extends BaseTitleActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	LinearLayout oneLayout;
	LinearLayout twoLayout;
	ListView levelList;

	/**
	 * Driver levels as the server names them ("getlevels"); row i opens the page of level i.
	 */
	String[] levelNames = {};

	private void bindClicks() {
		oneLayout.setOnClickListener(this);
		twoLayout.setOnClickListener(this);
	}

	@Override
	public void initView() {

		this.setContentView(R.layout.driver_info_guizhe);

	}

	@Override
	public void initData() {
		oneLayout = (LinearLayout) this.findViewById(R.id.user_info_item_one_ry);
		twoLayout = (LinearLayout) this.findViewById(R.id.user_info_item_two_ry);
		bindClicks();
		levelList = (ListView) this.findViewById(R.id.level_list);
		levelList.setOnItemClickListener(this);
		new RequestSender().send(this, "getlevels", RequestJson.buildKeyUserOnlyJson(AppContext.getUserKey(),
				AppContext.getDriverId()), new DriverInfoLevelObserver(this));
	}

	@Override
	public void initListener() {

	}

	@Override
	public void onClick(View arg0) {

		
		// Only the two rows are registered here. An unmatched id would leave out the type extra,
		// so BaseWebView would read 0 and load its base URL.
		Intent intent = new Intent(context,BaseWebView.class);
		
		switch (arg0.getId()) {

		case R.id.user_info_item_one_ry:
			intent.putExtra("type", 1);
			 
			break;
		case R.id.user_info_item_two_ry:
			intent.putExtra("type", 2);
			 
			break;

		}
		
		startActivity(intent);
		
	 
		this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		
		 
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Assumes levelNames has an entry for every row, since position indexes it directly;
		// tapping row 2, for example, sends level 2 and levelNames[2].
		Intent intent = new Intent(context, RegisterMembers.class);
		intent.putExtra("level", position);
		intent.putExtra("name", levelNames[position]);
		startActivity(intent);
		this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
}
