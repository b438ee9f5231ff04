/*
 * Screen for taking a carpool order. The first entry of the order list passed under the "list"
 * extra supplies the trip details, route and end markers; further entries only add passenger
 * markers. initView reads the list and initData fills the texts, then starts an asynchronous
 * drive-route search whose callback draws the route. The cancel icon toggles between the detail
 * panel and the map, and the next button sends the first order's demand ID with the stored user
 * key and ID, with the reply going to submitObserver.
 */
package com.lanrono.driver.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrono.driver.Entity.RegisterDriverInfo;
import com.lanrono.driver.app.AppContext;
import com.lanrono.driver.app.AppUtils;
import com.lanrono.driver.net.NetManager;
import com.lanrono.driver.request.RequestJson;
import com.lanrono.driver.util.BitmapUtil;
import com.lanrono.driver.util.PreferenceUtil;
import com.lanrono.driver.util.RequestSender;
import com.lanrono.driver.util.ToastUtil;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.example.aapinche_driver.R;

import java.util.List;

/** 接拼车单 */
public class WorkCarpooling extends BaseTitleActivity implements View.OnClickListener, RouteSearch.OnRouteSearchListener {

	/**
	 * True while the detail panel is shown and the map hidden; each tap on the cancel icon flips
	 * it.
	 */
	private boolean panelExpanded = true;
	/**
	 * Display width in pixels, read once in initData and used to size the cancel icon as a
	 * fraction of it.
	 */
	private int screenWidth;
	private TextView titleText;
	private TextView timeText;
	private TextView startPlaceText;
	private TextView endPlaceText;
	private TextView numText;
	private TextView distanceText;
	private TextView priceText;
	private ImageView typeIcon;
	private LinearLayout detailLayout;
	private RelativeLayout rootLayout;
	private ImageView cancelButton;
	private Button nextButton;
	/**
	 * Sent as the mode argument of the drive-route query. initData reduces the first order's
	 * getSbnum() to 2 or 1.
	 */
	private int seatType = 2;
	private DriveRouteResult routeResult;
	private RouteSearch routeSearch;
	private RouteSearch.FromAndTo fromAndTo;
	/**
	 * Orders from the intent. Index 0 is the trip on offer and later entries only add passenger
	 * markers, so the list must hold at least one entry.
	 */
	List<RegisterDriverInfo> orders;
	private MapView mapView;
	AMap aMap;
	/**
	 * Receives the reply to the order request that onClick sends for the next button.
	 */
	NetManager.JSONObserver submitObserver = new WorkCarpoolingObserver(this);

	@Override
	public void initListener() {}

	@SuppressWarnings("unchecked")
	@Override
	public void initView() {
		setContentView(R.layout.workcarpooling);
		// This is an unchecked cast, so the caller must put a serializable List of
		// RegisterDriverInfo under "list". initData reads it, so initView has to run first.
		orders = (List<RegisterDriverInfo>) getIntent().getSerializableExtra("list");
	}

	@Override
	public void initData() {
		titleText = (TextView) findViewById(R.id.workcarpooling_title);
		timeText = (TextView) findViewById(R.id.workcarpooling_time);
		startPlaceText = (TextView) findViewById(R.id.start_place);
		endPlaceText = (TextView) findViewById(R.id.end_place);
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		typeIcon = (ImageView) findViewById(R.id.workcarpooling_ico);
		detailLayout = (LinearLayout) findViewById(R.id.workcarpooling_layout);
		rootLayout = (RelativeLayout) findViewById(R.id.workcarpooling_rela);
		cancelButton = (ImageView) findViewById(R.id.workcarpooling_cancle);
		nextButton = (Button) findViewById(R.id.workcarpooling_next);
		((RelativeLayout) findViewById(R.id.linesetup_back)).setOnClickListener(this);
		nextButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		mapView = (MapView) findViewById(R.id.workcarpooling_map);
		numText = (TextView) findViewById(R.id.workcarpooling_num);
		distanceText = (TextView) findViewById(R.id.workcarpooling_distance);
		priceText = (TextView) findViewById(R.id.workcarpooling_price);
		numText.getPaint().setFakeBoldText(true);
		distanceText.getPaint().setFakeBoldText(true);
		priceText.getPaint().setFakeBoldText(true);
		// Any value other than 2 becomes 1. For example, 3 or 0 gives 1, while 2 stays 2.
		seatType = orders.get(0).getSbnum();
		if (seatType == 2) {
			seatType = 2;
		}else {
			seatType = 1;
		}
		startPlaceText.setText(orders.get(0).getStartaddress());
		endPlaceText.setText(orders.get(0).getEndaddress());
		timeText.setText(orders.get(0).getStarttime());
		numText.setText(orders.get(0).getPeoplecoun());
		distanceText.setText(orders.get(0).getDistance()+"km");
		priceText.setText("￥"+orders.get(0).getMoney());
		// Type 1 is shown as the to-work trip with its icon; every other value is shown as the
		// off-work trip.
		if (orders.get(0).getType()==1) {
			titleText.setText("上班拼车");
			typeIcon.setImageResource(R.drawable.gowork_ico);
		}else {
			typeIcon.setImageResource(R.drawable.offwork_ico);
			titleText.setText("下班拼车");
		}
		// MapView needs onCreate before getMap and any drawing. An empty Bundle is passed here,
		// not saved state.
		mapView.onCreate(new Bundle());
		// Starts the route search and draws the markers, which needs aMap and the orders loaded
		// above.
		searchRoute();
	}

	/** 初始化加载模态窗口 */
	void showLoadingDialog(String msg) {
		// Builds a centred dialog that back and outside touches cannot close, since it is set as
		// not cancelable.
		final Dialog checkingDialog = new Dialog(this, R.style.check_Dialog);
		View checkingDialogLayout = getLayoutInflater().inflate(
				R.layout.dialog_checking, null);
		TextView message_dialog = (TextView) checkingDialogLayout.findViewById(R.id.daojishi);
		TextView titleDialogTextview = (TextView) checkingDialogLayout.findViewById(R.id.titleview);
		TextView right = (TextView) checkingDialogLayout.findViewById(R.id.right);
		right.setBackgroundResource(R.drawable.right_ico);
		titleDialogTextview.setVisibility(View.GONE);
		message_dialog.setText(msg);
		message_dialog.setTextColor(getResources().getColor(R.color.text_black));
		checkingDialog.setContentView(checkingDialogLayout);
		checkingDialog.getWindow().setGravity(Gravity.CENTER);
		checkingDialog.setCancelable(false);
		checkingDialog.show();
		Display display = getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams p = checkingDialog.getWindow().getAttributes();
		// The width is set after show(). For example, a 1080-pixel display gives an 864-pixel
		// dialog.
		p.width = (int) (display.getWidth() * 0.8);
		checkingDialog.getWindow().setAttributes(p);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.workcarpooling_cancle: {
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cancelButton.getLayoutParams();
			// Collapsing swaps the details for the map; expanding swaps them back and shows the
			// other icon.
			if (panelExpanded) {
				// The collapsed icon is 6/108 of the screen width and the expanded one 7/108. On a
				// 1080-pixel screen that is 6480/108 = 60 px and 7560/108 = 70 px.
				params.width = screenWidth * 6 / 108;
				params.height = screenWidth * 6 / 108;
				cancelButton.setImageResource(R.drawable.closed5_icon);
				panelExpanded = false;
				detailLayout.setVisibility(View.GONE);
				mapView.setVisibility(View.VISIBLE);
			}
			else {
				params.width = screenWidth * 7 / 108;
				params.height = screenWidth * 7 / 108;
				cancelButton.setImageResource(R.drawable.mapd_icon2);
				panelExpanded = true;
				detailLayout.setVisibility(View.VISIBLE);
				mapView.setVisibility(View.GONE);
			}
			break;
		}
		case R.id.linesetup_back:
			finish();
			break;
		case R.id.workcarpooling_next: {
			showLoading(context, "正在获取订单...");
			RequestSender rs = new RequestSender();
			// The body carries the stored mUserKey (null if unset), the stored mUserId (0 if
			// unset) and the first order's demand ID.
			String requestString = RequestJson.buildDemandIdJson(
					PreferenceUtil.getString(getApplicationContext(),
							"mUserKey", (String) null), PreferenceUtil
							.getInt(getApplicationContext(),
									"mUserId", 0),
							orders.get(0).getDemandID());
			// Sent under the "tuisongchengkedriverhave" action, with the reply handled by
			// submitObserver.
			rs.send(context, "tuisongchengkedriverhave", requestString, submitObserver);
			break;
		}
		}
	}

	/** 搜索驾车路线并添加标记 */
	private void searchRoute() {
		// aMap is fetched once and reused; addMarkers, the map-loaded listener and the route
		// callback all draw on it.
		if (aMap == null) {
			aMap = mapView.getMap();
		}
		routeSearch = new RouteSearch(context);
		routeSearch.setRouteSearchListener(this);
		fromAndTo = new RouteSearch.FromAndTo(new LatLonPoint(orders.get(0).getFromlat(), orders.get(0).getFromlng()), new LatLonPoint(orders.get(0).getTolat(), orders.get(0).getTolng()));
		// seatType is passed as the mode. No pass points, avoid areas or avoid road are set.
		RouteSearch.DriveRouteQuery query =new RouteSearch.DriveRouteQuery(fromAndTo, seatType, null,null, "");
		// The result comes back later in onDriveRouteSearched, so the markers below are drawn
		// before the route line.
		routeSearch.calculateDriveRouteAsyn(query);
		addMarkers();
	}

	/** 绑定乘客地图上的小点 */
	public void addMarkers() {
		// The loop starts at 1 because entry 0 is drawn below as the start and end markers. Each
		// later order gets a marker at its from point.
		for (int i = 1; i < orders.size(); i++) {
			LatLng latLng = new LatLng(orders.get(i).getFromlat(),orders.get(i).getFromlng());
			// The passenger icon is decoded and scaled again for every marker, to 45 by 36 dp.
			Bitmap icon = BitmapUtil.scale(BitmapFactory.decodeResource(
					getResources(),
					R.drawable.man3_ico),
					AppUtils.dpToPx(45f, this),
					AppUtils.dpToPx(36f, this));
			aMap.addMarker(new MarkerOptions()
			.position(latLng).icon(BitmapDescriptorFactory.fromBitmap(icon)));
		}
		LatLng startPoint = new LatLng(orders.get(0).getFromlat(),orders.get(0).getFromlng());
		Bitmap icon = BitmapUtil.scale(BitmapFactory.decodeResource(
				getResources(),
				R.drawable.route_start),
				AppUtils.dpToPx(36f, this),
				AppUtils.dpToPx(36f, this));
		aMap.addMarker(new MarkerOptions()
		.position(startPoint).icon(BitmapDescriptorFactory.fromBitmap(icon)));
		LatLng endPoint = new LatLng(orders.get(0).getTolat(),orders.get(0).getTolng());
		Bitmap endIcon = BitmapUtil.scale(BitmapFactory.decodeResource(
				getResources(),
				R.drawable.route_end),
				AppUtils.dpToPx(36f, this),
				AppUtils.dpToPx(36f, this));
		aMap.addMarker(new MarkerOptions()
		.position(endPoint).icon(BitmapDescriptorFactory.fromBitmap(endIcon)));
		// The map-loaded listener is registered only after all markers have been added.
		registerMapLoaded();
	}

	/** 注册地图加载监听器 */
	public void registerMapLoaded() {
		WorkCarpoolingMapLoadedListener mapLoadedListener = new WorkCarpoolingMapLoadedListener(this);
		aMap.setOnMapLoadedListener(mapLoadedListener);
	}

	@Override
	public void onBusRouteSearched(BusRouteResult result, int rCode) {}

	@Override
	public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
		// Code 0 is success here; 27 and 32 get their own messages. Any other code is shown after
		// the generic text, for example error_other followed by 30.
		if (rCode == 0) {
			// A success with no paths is reported as no result, and nothing is drawn.
			if (result != null && result.getPaths() != null&& result.getPaths().size() > 0) {
				routeResult = result;// 返回的结果，赋值给routeResult
				// Only the first returned path is drawn.
				DrivePath drivePath = routeResult.getPaths().get(0);
				WorkCarpoolingRouteOverlay drivingRouteOverlay = new WorkCarpoolingRouteOverlay(
						this, this,
						aMap, drivePath,
						routeResult.getStartPos(),
						routeResult.getTargetPos());
				drivingRouteOverlay.removeFromMap();
				// Node and through-point icons are hidden before addToMap; zoomToSpan then fits
				// the camera to the drawn path.
				drivingRouteOverlay.setNodeIconVisibility(false);
				drivingRouteOverlay.setThroughPointIconVisibility(false);
				drivingRouteOverlay.addToMap();
				drivingRouteOverlay.zoomToSpan();
			} else {
				ToastUtil.showToast(context, getString(R.string.no_result));
			}
		} else if (rCode == 27) {
			ToastUtil.showToast(context, getString(R.string.error_network));
		} else if (rCode == 32) {
			ToastUtil.showToast(context, getString(R.string.error_key));
		} else {
			ToastUtil.showToast(context, getString(R.string.error_other) + rCode);
		}
	}

	@Override
	public void onWalkRouteSearched(WalkRouteResult result, int rCode) {}

	@Override
	public void onResume() {
		super.onResume();
		// Records this screen as the current page in the app-wide AppContext field each time it
		// resumes.
		AppContext.currentPage = "WorkCarpooling";
		// MapView gets each lifecycle call passed on here, in onPause and in onDestroy, so the map
		// runs and is released together with the activity.
		mapView.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}
}
