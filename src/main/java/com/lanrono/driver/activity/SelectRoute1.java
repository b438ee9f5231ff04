/*
 * Shows two candidate driving routes from AppContext.companyPoint to AppContext.homePoint, lets
 * the driver pick one, and passes the choice and its distance on. initView reads the trip
 * (RegisterDriverInfo) and the entry mode from the intent. initData wires the views, preselects a
 * route and starts the map and the first search. Each asynchronous search result comes back to
 * onDriveRouteSearched, which fills the row matching routeType and draws the path on the map. On
 * the first result it starts a second search for the other route type, so both rows get filled.
 * Next either sends the edited trip to the server (busType 2) or moves on to RegisterPassword with
 * the trip in the intent.
 */
package com.lanrono.driver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrono.driver.Entity.RegisterDriverInfo;
import com.lanrono.driver.app.AppContext;
import com.lanrono.driver.net.NetManager;
import com.lanrono.driver.request.RequestJson;
import com.lanrono.driver.util.PreferenceUtil;
import com.lanrono.driver.util.RequestSender;
import com.lanrono.driver.util.ToastUtil;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.example.aapinche_driver.R;

/**
 * 下班路线选择界面
 */
public class SelectRoute1 extends BaseActivity implements View.OnClickListener, RouteSearch.OnRouteSearchListener {
	private TextView route1Text, route2Text;
	private TextView time1Text, distance1Text;
	private TextView time2Text, distance2Text;
	private TextView titleText;
	private LinearLayout routeOption1Layout, routeOption2Layout;
	private MapView mapView;
	private Button nextButton;
	/**
	 * Taken from mapView the first time initRouteSearch runs and reused for every overlay drawn
	 * afterwards.
	 */
	private AMap aMap;
	/**
	 * Holds the latest successful result; its first path is the one shown and measured.
	 */
	private DriveRouteResult driveRouteResult;
	private RouteSearch routeSearch;
	private NaviLatLng fromPoint, toPoint;
	private RegisterDriverInfo driverInfo;
	/**
	 * 驾车路径查询条件
	 */
	private int routeType = 0;

	/**
	 * 已选中的路线
	 */
	private int onChooseRoute = 1;
	/**
	 * Kilometre distance of the most recent successful drive result of the chosen route. It stays 0
	 * until that result arrives.
	 */
	private double distanceKm;
	private int busType = 0;// 0首次进入，2修改行程进入
	private int clickState = 0;// 0为首次查询，5、6为切换路线后的查询

	/**
	 * 设置界面
	 */
	@Override
	public void initView() {
		// The layout must be set here because initData looks up these views by id.
		setContentView(R.layout.selectroute);
		try {
			//取出行程信息
			driverInfo = (RegisterDriverInfo) getIntent().getSerializableExtra(
					"info");
		} catch (Exception e) {
		}
		// Defaults to 0 (first entry) when the intent has no "bs" extra.
		busType = getIntent().getIntExtra("bs", 0);

	}

	/**
	 * Treats xs as kilometres; it truncates xs*100 to an int and then divides by 60 with integer
	 * division, e.g. 12.0 gives 1200/60 = 20 and 12.5 gives 1250/60 = 20.
	 */
	private int toMinutes(Double xs) {// 返回算路时间单位为分钟
		return (int) (xs * 100) / 60;
	}

	/**
	 * 初始化AMap对象并发起路线查询
	 */
	private void initRouteSearch() {
		if (aMap == null) {
			aMap = mapView.getMap();
		}
		// The listener is registered before the first query so its result reaches
		// onDriveRouteSearched.
		routeSearch = new RouteSearch(this);
		routeSearch.setRouteSearchListener(this);
		// Uses the routeType that initData just chose, so the preselected route is searched first.
		// This line needs driverInfo from the "info" extra, since it is read right after.
		searchDriveRoute(AppContext.companyPoint, AppContext.homePoint);
		fromPoint = new NaviLatLng(driverInfo.getFromlat(),
				driverInfo.getFromlng());
		toPoint = new NaviLatLng(driverInfo.getTolat(), driverInfo.getTolng());
	}

	@Override
	public void initListener() {

	}

	/**
	 * 开始搜索路径规划方案
	 */
	public void searchDriveRoute(LatLonPoint startPoint, LatLonPoint endPoint) {
		// Every search on this screen uses the same two AppContext points; only routeType differs
		// between the two routes.
		RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint,
				endPoint);
		// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
		RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(
				fromAndTo, routeType, null, null, "");
		// The result arrives later in onDriveRouteSearched. That callback reads routeType when the
		// result arrives, not when the query was sent, to pick the row it fills.
		routeSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
	}

	/**
	 * 设置个页面和控件的属性
	 */
	@Override
	public void initData() {
		titleText = (TextView) findViewById(R.id.selectroute_title);
		routeOption1Layout = (LinearLayout) findViewById(R.id.selectroute1);
		routeOption2Layout = (LinearLayout) findViewById(R.id.selectroute2);
		// Refers to the same view as titleText.
		TextView title = (TextView) findViewById(R.id.selectroute_title);
		title.setText("选择下班路线(5/6)");
		mapView = (MapView) findViewById(R.id.selectroute_map);
		nextButton = (Button) findViewById(R.id.selectroute_next);
		time1Text = (TextView) findViewById(R.id.selectroute_time1);
		time2Text = (TextView) findViewById(R.id.selectroute_time2);
		distance1Text = (TextView) findViewById(R.id.selectroute_distance1);
		distance2Text = (TextView) findViewById(R.id.selectroute_distance2);
		route1Text = (TextView) findViewById(R.id.route1);
		route2Text = (TextView) findViewById(R.id.route2);
		((RelativeLayout) findViewById(R.id.linesetup_back)).setOnClickListener(this);
		route1Text.setOnClickListener(this);
		route2Text.setOnClickListener(this);

		nextButton.setOnClickListener(this);
		time1Text.getPaint().setFakeBoldText(true);
		time2Text.getPaint().setFakeBoldText(true);
		routeOption1Layout.setOnClickListener(this);
		routeOption2Layout.setOnClickListener(this);
		if (busType == 2) {
			title.setText("选择下班路线");
			nextButton.setText("确定");
		}
		// When editing an existing trip, the saved sbnum decides the preselection: 2 highlights
		// route 2 with type 2, anything else highlights route 1 with type 0. For busType 0 the
		// field defaults (type 0, route 1) stay.
		if (busType != 0) {
			if (driverInfo.getSbnum() == 2) {
				routeType = 2;
				time1Text.setTextColor(getResources().getColor(
						R.color.personal_text_gray));
				distance1Text.setTextColor(getResources().getColor(
						R.color.personal_text_gray));
				route1Text.setTextColor(getResources().getColor(
						R.color.personal_text_gray));
				route1Text.setBackgroundResource(R.drawable.route_drakbg);
				time2Text.setTextColor(getResources().getColor(R.color.redtext));
				distance2Text.setTextColor(getResources().getColor(
						R.color.redtext));
				route2Text.setTextColor(getResources().getColor(R.color.white));
				route2Text.setBackgroundResource(R.drawable.route_redbg);
				onChooseRoute = 2;
			} else {
				routeType = 0;
				onChooseRoute = 1;
				time1Text.setTextColor(getResources().getColor(R.color.redtext));
				distance1Text.setTextColor(getResources().getColor(
						R.color.redtext));
				route1Text.setTextColor(getResources().getColor(R.color.white));
				route1Text.setBackgroundResource(R.drawable.route_redbg);
				time2Text.setTextColor(getResources().getColor(
						R.color.personal_text_gray));
				distance2Text.setTextColor(getResources().getColor(
						R.color.personal_text_gray));
				route2Text.setTextColor(getResources().getColor(
						R.color.personal_text_gray));
				route2Text.setBackgroundResource(R.drawable.route_drakbg);
			}
		}
		// The map is created with an empty bundle before initRouteSearch, which needs
		// mapView.getMap().
		Bundle b = new Bundle();
		mapView.onCreate(b);
		initRouteSearch();
	}

	@Override
	public void onBusRouteSearched(BusRouteResult result, int errorCode) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.linesetup_back:
			this.finish();
			break;
		case R.id.selectroute1:
			clickState = 5;
			// Tapping the route that is already chosen only updates clickState and sends no new
			// search.
			if (onChooseRoute != 1) {
				onChooseRoute = 1;
				time1Text.setTextColor(getResources().getColor(R.color.redtext));
				distance1Text.setTextColor(getResources().getColor(
						R.color.redtext));
				route1Text.setTextColor(getResources().getColor(R.color.white));
				route1Text.setBackgroundResource(R.drawable.route_redbg);
				time2Text.setTextColor(getResources().getColor(
						R.color.personal_text_gray));
				distance2Text.setTextColor(getResources().getColor(
						R.color.personal_text_gray));
				route2Text.setTextColor(getResources().getColor(
						R.color.personal_text_gray));
				route2Text.setBackgroundResource(R.drawable.route_drakbg);

				// Route 1 always maps to search type 0 and route 2 to type 2, and
				// onDriveRouteSearched relies on the same pairing.
				routeType = 0;
				searchDriveRoute(AppContext.companyPoint, AppContext.homePoint);
			}

			break;
		case R.id.route1:
			clickState = 5;
			if (onChooseRoute != 1) {
				onChooseRoute = 1;
				time1Text.setTextColor(getResources().getColor(R.color.redtext));
				distance1Text.setTextColor(getResources().getColor(
						R.color.redtext));
				route1Text.setTextColor(getResources().getColor(R.color.white));
				route1Text.setBackgroundResource(R.drawable.route_redbg);
				time2Text.setTextColor(getResources().getColor(
						R.color.personal_text_gray));
				distance2Text.setTextColor(getResources().getColor(
						R.color.personal_text_gray));
				route2Text.setTextColor(getResources().getColor(
						R.color.personal_text_gray));
				route2Text.setBackgroundResource(R.drawable.route_drakbg);
				routeType = 0;
				searchDriveRoute(AppContext.companyPoint, AppContext.homePoint);
			}
			break;
		case R.id.selectroute2:
			clickState = 6;
			if (onChooseRoute != 2) {
				onChooseRoute = 2;
				time1Text.setTextColor(getResources().getColor(
						R.color.personal_text_gray));
				distance1Text.setTextColor(getResources().getColor(
						R.color.personal_text_gray));
				route1Text.setTextColor(getResources().getColor(
						R.color.personal_text_gray));
				route1Text.setBackgroundResource(R.drawable.route_drakbg);
				time2Text.setTextColor(getResources().getColor(R.color.redtext));
				distance2Text.setTextColor(getResources().getColor(
						R.color.redtext));
				route2Text.setTextColor(getResources().getColor(R.color.white));
				route2Text.setBackgroundResource(R.drawable.route_redbg);
				routeType = 2;
				searchDriveRoute(AppContext.companyPoint, AppContext.homePoint);
			}
			break;
		case R.id.route2:
			clickState = 6;
			if (onChooseRoute != 2) {
				onChooseRoute = 2;
				time1Text.setTextColor(getResources().getColor(
						R.color.personal_text_gray));
				distance1Text.setTextColor(getResources().getColor(
						R.color.personal_text_gray));
				route1Text.setTextColor(getResources().getColor(
						R.color.personal_text_gray));
				route1Text.setBackgroundResource(R.drawable.route_drakbg);
				time2Text.setTextColor(getResources().getColor(R.color.redtext));
				distance2Text.setTextColor(getResources().getColor(
						R.color.redtext));
				route2Text.setTextColor(getResources().getColor(R.color.white));
				route2Text.setBackgroundResource(R.drawable.route_redbg);
				routeType = 2;
				searchDriveRoute(AppContext.companyPoint, AppContext.homePoint);
			}
			break;
		case R.id.selectroute_next:
			// distanceKm is still 0 until the chosen route's result arrives, so an early tap is
			// refused too. A 0.8 km route is also refused, while 1.2 passes.
			if (distanceKm <= 1) {
				ToastUtil.showTip(context, "距离太短，请从新提交线路");
			} else {
				/**
				 * 点击下一步，进行信息录入
				 * 首页进入将实体放入意图中，直接跳转至设置界面
				 * 修改进入用异步请求提交网络
				 */
				// 点击下一步，进行信息录入
				if (busType == 2) {
					// The distance is stored as text by string concatenation, e.g. 12.0 becomes
					// "12.0".
					driverInfo.setDistance(distanceKm + "");
					if (onChooseRoute == 2) {
						// sbnum records the chosen route as 2 or 0, the same values initData reads
						// back to preselect a route.
						driverInfo.setSbnum(2);
					} else {
						driverInfo.setSbnum(0);
					}
					showLoading(context, "正在修改");
					RequestSender sender = new RequestSender();
					// The user key and id come from preferences; busType is sent as the last
					// value.
					String json = RequestJson.buildDemandDetailJson(
							PreferenceUtil.getString(context, "mUserKey", (String) null),
							PreferenceUtil.getInt(getApplicationContext(),
									"mUserId", 0),
							driverInfo.getStartaddress(),
							driverInfo.getEndaddress(),
							driverInfo.getFromlng(), driverInfo.getFromlat(),
							driverInfo.getTolng(), driverInfo.getTolat(),
							driverInfo.getStarttime(), driverInfo.getEndtime(),
							driverInfo.getPeoplecoun(),
							driverInfo.getStartownerid(),
							driverInfo.getEndownerid(), driverInfo.getDistance(),
							driverInfo.getSbnum(), busType);
					// The server reply is handled by the observer field below.
					sender.sendRequest(context, "updatedriverfixeddemand", json, observer);
				} else {

					Intent i = new Intent();
					i.setClass(SelectRoute1.this, RegisterPassword.class);
					driverInfo.setXiabandistance(distanceKm + "");
					// The first-entry path stores the distance and route under the xiaban fields
					// and leaves sbnum unchanged.
					driverInfo.setXbnum(onChooseRoute == 2 ? 2 : 0);
					Bundle b = new Bundle();
					b.putSerializable("info", driverInfo);
					// The trip travels to RegisterPassword as the serializable "info" extra, with
					// "type" set to 0.
					i.putExtra("type", 0);
					i.putExtras(b);
					startActivity(i);
				}
			}
			break;
		default:
			break;

		}

	}

	/**
	 * Receives the reply to the "updatedriverfixeddemand" request sent from onClick.
	 */
	NetManager.JSONObserver observer = new RouteSelectCallback1(this);

	/**
	 * The MapView gets each lifecycle call forwarded after the matching super call.
	 */
	@Override
	public void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}

	@Override
	public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
		// A non-zero errorCode shows a message: 27 shows the network error text, 32 the key error
		// text, and any other code the generic text followed by the code.
		if (errorCode == 0) {
			if (result != null && result.getPaths() != null
					&& result.getPaths().size() > 0) {
				driveRouteResult = result;
				DrivePath drivePath = driveRouteResult.getPaths().get(0);
				// routeType 0 fills the route 1 row and any other value fills the route 2 row.
				// Both use the first path's distance divided by 1000 for kilometres and toMinutes
				// for the time.
				if (routeType == 0) {
					distance1Text.setText(drivePath.getDistance() / 1000 + "公里");
					time1Text.setText("预计"
							+ toMinutes((double) (drivePath.getDistance() / 1000))
							+ "分钟");
				} else {
					distance2Text.setText(drivePath.getDistance() / 1000 + "公里");
					time2Text.setText("预计"
							+ toMinutes((double) (drivePath.getDistance() / 1000))
							+ "分钟");
				}
				// Only the chosen route's result sets the distance that Next sends.
				if (routeType == (onChooseRoute == 2 ? 2 : 0)) {
					distanceKm = drivePath.getDistance() / 1000;
				}
				// clickState 0 marks the first result: it draws that path, then searches the other
				// route type so the second row also gets numbers.
				if (clickState == 0) {
					aMap.clear();
					SelectRoute1Overlay drivingRouteOverlay = new SelectRoute1Overlay(
							this, this, aMap, drivePath,
							driveRouteResult.getStartPos(),
							driveRouteResult.getTargetPos());
					drivingRouteOverlay.removeFromMap();
					drivingRouteOverlay.setNodeIconVisibility(false);// 设置节点marker是否显示
					drivingRouteOverlay.setThroughPointIconVisibility(false);// 设置节点marker不显示
					drivingRouteOverlay.addToMap();
					drivingRouteOverlay.zoomToSpan();

					// The second search uses the opposite type of the first, e.g. busType 0
					// searches 0 and then 2, and an edit with sbnum 2 searches 2 and then 0.
					if (busType == 0) {
						routeType = 2;
					} else if (busType != 0) {
						if (driverInfo.getSbnum() == 2) {
							routeType = 0;
						} else {
							routeType = 2;
						}
					}
					searchDriveRoute(AppContext.companyPoint, AppContext.homePoint);
					// clickState becomes 1, so the second result only fills its row. It neither
					// redraws the map nor starts a third search.
					clickState++;
				} else if (clickState == 5 || clickState == 6) {// 避免多次切换路线导致得到多次查询结果
					// After a route switch, the map is cleared and only the newly searched path is
					// drawn.
					aMap.clear();
					SelectRoute1Overlay drivingRouteOverlay = new SelectRoute1Overlay(
							this, this, aMap, drivePath,
							driveRouteResult.getStartPos(),
							driveRouteResult.getTargetPos());
					drivingRouteOverlay.removeFromMap();
					drivingRouteOverlay.setNodeIconVisibility(false);// 设置节点marker是否显示
					drivingRouteOverlay.setThroughPointIconVisibility(false);// 设置节点marker不显示
					drivingRouteOverlay.addToMap();
					drivingRouteOverlay.zoomToSpan();
				}
			} else {
				ToastUtil.showToast(this, getString(R.string.no_result));
			}
		} else if (errorCode == 27) {
			ToastUtil.showToast(this, getString(R.string.error_network));
		} else if (errorCode == 32) {
			ToastUtil.showToast(this, getString(R.string.error_key));
		} else {
			ToastUtil.showToast(this, getString(R.string.error_other) + errorCode);
		}
	}

	@Override
	public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {

	}

}
