/*
 * Shows the driver's two fixed commute routes, going to work and coming home, each with an on/off
 * toggle whose starting state comes from the "statue" preferences. initData asks the server for
 * the fixed route list with "queryfixeddemandlist", and RouteListObserver handles the reply.
 * Tapping a route opens Linesetup with "bs" 1 or 2 and the known route, if any. When Linesetup
 * returns result code 10, the screen either moves on to CarPoolingLoading or reloads the list.
 */
package com.lanrono.driver.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.lanrono.driver.Entity.RegisterDriverInfo;
import com.lanrono.driver.app.AppContext;
import com.lanrono.driver.net.NetManager;
import com.lanrono.driver.request.RequestJson;
import com.lanrono.driver.util.PreferenceUtil;
import com.lanrono.driver.util.RequestSender;
import com.example.aapinche_driver.R;

import java.util.ArrayList;
import java.util.List;

public class SetRoute extends BaseActivity implements View.OnClickListener {

	LinearLayout goWorkLayout;
	LinearLayout offWorkLayout;
	TextView startPlaceView;
	TextView endPlaceView;
	TextView timeView;
	TextView startPlaceView1;
	TextView endPlaceView1;
	TextView timeView1;
	ToggleButton toggle1;
	ToggleButton toggle2;
	/**
	 * Both start as open, matching the default the toggles use when reading their preferences.
	 */
	boolean isOpen1 = true;
	boolean isOpen2 = true;
	/**
	 * Null until a route is known; when null, Linesetup is opened without an "info" extra.
	 */
	RegisterDriverInfo route1Info = null;
	RegisterDriverInfo route2Info = null;
	List routeInfos = new ArrayList();
	SharedPreferences preferences;

	private int launchType;

	@Override
	public void initView() {
		setContentView(R.layout.setroute);
		// routeHandler is a field initializer, so it is already set when initView runs even though
		// it is declared further down.
		handler = routeHandler;
		// A "bs" of 2 makes a saved route lead straight on to CarPoolingLoading; any other value,
		// including the default 0, reloads the list instead.
		launchType = getIntent().getIntExtra("bs", 0);
	}

	@Override
	public void initData() {
		preferences = getSharedPreferences("statue",
				Context.MODE_PRIVATE);

		goWorkLayout = (LinearLayout) findViewById(R.id.setroute_gowork);

		offWorkLayout = (LinearLayout) findViewById(R.id.setroute_offwork);
		startPlaceView = (TextView) findViewById(R.id.setroute_start_place);
		endPlaceView = (TextView) findViewById(R.id.setroute_end_place);
		timeView = (TextView) findViewById(R.id.setroute_time);
		startPlaceView1 = (TextView) findViewById(R.id.setroute_start_place1);
		endPlaceView1 = (TextView) findViewById(R.id.setroute_end_place1);
		timeView1 = (TextView) findViewById(R.id.setroute_time1);
		toggle1 = (ToggleButton) findViewById(R.id.setroute_tog1);
		toggle2 = (ToggleButton) findViewById(R.id.setroute_tog2);

		TextView rightTextView = (TextView) findViewById(R.id.title_right);
		TextView titlesView = (TextView) findViewById(R.id.titles);

		RelativeLayout backButton = (RelativeLayout) findViewById(R.id.carpoolingloading_back);

		RelativeLayout startArea = (RelativeLayout) findViewById(R.id.start_area);
		RelativeLayout startArea1 = (RelativeLayout) findViewById(R.id.start_area1);
		backButton.setOnClickListener(this);
		goWorkLayout.setOnClickListener(this);
		offWorkLayout.setOnClickListener(this);
		rightTextView.setVisibility(View.GONE);
		titlesView.setText("");
		// Both toggles default to on when nothing has been saved under isopen1 or isopen2.
		toggle1.setChecked(preferences.getBoolean("isopen1",
				true));
		toggle2.setChecked(preferences.getBoolean("isopen2",
				true));
		toggle1.setOnClickListener(new SwitchOpenClickListener(this));
		toggle2.setOnClickListener(new SetRouteToggleListener(this));

		RequestSender sender = new RequestSender();
		// 上下班乘客固定路线查询
		String json = RequestJson.buildUserKeyJson(PreferenceUtil
				.getString(getApplicationContext(),
						"mUserKey", null), PreferenceUtil
				.getInt(getApplicationContext(), "mUserId", 0));
		// Sent with the stored user key (null if none) and user id (0 if none); jsonObserver
		// receives the response.
		sender.sendRequest(context, "queryfixeddemandlist", json, jsonObserver);
	}

	Handler routeHandler = new RouteDataHandler(this);

	NetManager.JSONObserver jsonObserver = new com.lanrono.driver.activity.RouteListObserver(this);

	@Override
	public void initListener() {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Only result code 10 is acted on, whatever the request code; other results leave the
		// screen as it is.
		switch (resultCode) {
		case 10:
			if (launchType == 2) {
				Intent i = new Intent(context, CarPoolingLoading.class);
				startActivity(i);
				finish();
			} else {
				// Cleared first so the list starts empty before the new reply arrives.
				routeInfos.clear();
				RequestSender sender = new RequestSender();

				// 上下班乘客固定路线查询
				String json = RequestJson.buildUserKeyJson(PreferenceUtil
						.getString(getApplicationContext(),
								"mUserKey", null),
						PreferenceUtil.getInt(getApplicationContext(), "mUserId", 0));
				sender.sendRequest(context, "queryfixeddemandlist", json,
						jsonObserver);
			}
			break;

		default:
			break;
		}
	}

	NetManager.JSONObserver modifyObserver = new com.lanrono.driver.activity.ModifyRouteObserver(this);

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.setroute_gowork:
			Intent intent = new Intent(this, Linesetup.class);
			intent.putExtra("bs", 1);
			// Passing the known route lets Linesetup start from it; both routes use request code 0
			// and are handled alike on return.
			if (route1Info != null) {
				Bundle b = new Bundle();
				b.putSerializable("info", route1Info);
				intent.putExtras(b);
			}
			startActivityForResult(intent, 0);
			break;
		case R.id.setroute_offwork:
			Intent intent0 = new Intent(this, Linesetup.class);
			if (route2Info != null) {
				Bundle b = new Bundle();
				b.putSerializable("info", route2Info);
				intent0.putExtras(b);
			}
			intent0.putExtra("bs", 2);
			startActivityForResult(intent0, 0);
			break;
		case R.id.carpoolingloading_back:
			finish();
			break;
		default:
			break;
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// Records this screen as the current page in the shared AppContext.
		AppContext.currentPage = "SetRoute";

	}

}
