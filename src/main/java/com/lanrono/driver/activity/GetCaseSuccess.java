/*
 * Shows an order the driver has taken. initView reads the order from the intent, and initData
 * fills the texts and the map marker, starts a 60-second countdown and schedules a location
 * upload. The screen also handles the confirm, dial and cancel clicks. initData reads
 * currentOrder, orderId and the passenger fields, so it depends on initView having set them.
 * Confirming first uploads the coordinates through coordinateHandler and ConfirmOrderObserver. The
 * results of confirming and cancelling come back through CaseResultHandler as dialogs, and
 * onDestroy stops the polling, the countdown and the map.
 */
package com.lanrono.driver.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrono.driver.Entity.Order;
import com.lanrono.driver.app.AppContext;
import com.lanrono.driver.app.AppUtils;
import com.lanrono.driver.bean.CheckDriver;
import com.lanrono.driver.net.NetManager;
import com.lanrono.driver.request.RequestJson;
import com.lanrono.driver.ui.AlertDialogBuilder;
import com.lanrono.driver.util.PreferenceUtil;
import com.lanrono.driver.util.RequestSender;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.example.aapinche_driver.R;

/**
 * 接单成功：订单信息、地图、倒计时，确认或取消订单
 */
public class GetCaseSuccess extends BaseTitleActivity implements View.OnClickListener {

	/**
	 * "value" 1: the order comes as an Order in "mode"; otherwise as a CheckDriver (an Order with its
	 * OrderId) in "modedriver".
	 */
	int orderType;
	/**
	 * Set in both branches of initView, and in the CheckDriver branch it is the same object as
	 * orderMessage.
	 */
	Order currentOrder;
	/**
	 * Stays null when value is 1, because only the CheckDriver branch sets it.
	 */
	CheckDriver orderMessage;
	/**
	 * Empty until initView fills it, either from the numeric ID or from OrderId.
	 */
	String orderId = "";
	/**
	 * The passenger coordinates are kept as strings and parsed to doubles only when the marker and
	 * the camera are placed.
	 */
	String passengerLatitude = "";
	String passengerLongitude = "";
	String passengerPhone = "";

	MapView mapView;
	AMap aMap;
	TextView countdownText;
	Button nextButton;
	Dialog tipDialog;
	CaseResultHandler resultHandler = new CaseResultHandler(this);
	private CountdownTimer countdownTimer;

	/**
	 * Set when polling starts in initData and cleared in onDestroy.
	 */
	boolean isPolling;
	Handler pollHandler = new Handler();
	Handler coordinateHandler = new CoordinateUpdateHandler(this);
	NetManager.JSONObserver coordinateObserver = new ConfirmOrderObserver(this);

	@Override
	public void initView() {
		setContentView(R.layout.getcasesuccess);
		// Replaces the handler inherited from BaseTitleActivity, so that its messages go to
		// GetCaseHandler.
		handler = new GetCaseHandler(this);
		setPageName("GetCaseSuccess");
		// With no value extra, the default 0 takes the CheckDriver branch.
		orderType = getIntent().getIntExtra("value", 0);
		if (orderType == 1) {
			currentOrder = (Order) getIntent().getSerializableExtra("mode");
			// ID is numeric, so appending "" turns it into the text shown and sent as orderId.
			orderId = currentOrder.getID() + "";
		} else {
			// A single cast fills both fields, so currentOrder serves both kinds of order from
			// here on.
			currentOrder = orderMessage = (CheckDriver) getIntent().getSerializableExtra("modedriver");
			orderId = orderMessage.getOrderId();
		}
		passengerLatitude = currentOrder.getLat();
		passengerLongitude = currentOrder.getLng();
		passengerPhone = currentOrder.getPassengerMobile();
	}

	@Override
	public void initData() {
		setTitleBar("接单成功", "取消订单", this);
		countdownText = (TextView) findViewById(R.id.getcase_countdown);
		nextButton = (Button) findViewById(R.id.getcase_next);
		TextView orderText = (TextView) findViewById(R.id.getcase_order);
		TextView startText = (TextView) findViewById(R.id.getcase_start);
		TextView endText = (TextView) findViewById(R.id.getcase_end);
		TextView timeText = (TextView) findViewById(R.id.getcase_time);
		TextView moneyText = (TextView) findViewById(R.id.getcase_money);
		TextView nameText = (TextView) findViewById(R.id.getcase_name);
		TextView phoneText = (TextView) findViewById(R.id.getcase_phone);
		orderText.setText("订单号：" + orderId);
		startText.setText(currentOrder.getStartAddress());
		endText.setText(currentOrder.getEndAddress());
		timeText.setText(currentOrder.getStartTime());
		// The amount is printed after the yuan sign exactly as getMoney returns it, with no
		// formatting.
		moneyText.setText("￥" + currentOrder.getMoney());
		nameText.setText(currentOrder.getName());
		phoneText.setText(passengerPhone);
		mapView = (MapView) findViewById(R.id.getcase_map);
		// MapView needs onCreate before getMap, and it is given a new empty Bundle, so no saved
		// map state is restored.
		mapView.onCreate(new Bundle());
		aMap = mapView.getMap();
		try {
			// An empty or non-numeric coordinate throws NumberFormatException, which is printed,
			// and the map is left without a marker.
			aMap.addMarker(new MarkerOptions().position(new LatLng(Double.parseDouble(passengerLatitude),
					Double.parseDouble(passengerLongitude))));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Fitting the camera waits until the map has loaded, and is done by
		// GetCaseSuccessMapLoadedListener.
		aMap.setOnMapLoadedListener(new GetCaseSuccessMapLoadedListener(this));

		// A 60000 ms total with a 1000 ms tick gives 60 ticks of one second each.
		countdownTimer = new CountdownTimer(this, 60000, 1000);
		countdownTimer.start();
		// The driver's position is uploaded every 10 s while this screen is open.
		isPolling = true;
		// The first upload is also delayed by 10 s instead of being sent at once.
		pollHandler.postDelayed(new PollRunnable(this), 10000);
	}

	@Override
	public void initListener() {
		nextButton.setOnClickListener(this);
		findViewById(R.id.getcase_phone).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.getcase_next:
			// The coordinate upload comes first; coordinateObserver then sends the confirmation.
			coordinateHandler.sendEmptyMessage(0);
			break;
		case R.id.getcase_phone:
			// A null or empty phone number makes the tap do nothing.
			if (passengerPhone != null && !passengerPhone.equals("")) {
				AppUtils.dial(context, passengerPhone);
			}
			break;
		// The right-hand title text that setTitleBar labelled 取消订单 routes its clicks here, because
		// this activity was passed as its listener.
		case R.id.titlebar_rigth_tv:
			AlertDialogBuilder builder = new AlertDialogBuilder(context);
			builder.setTitle("提醒！");
			builder.setMessage("确定取消订单？");
			builder.setPositiveButton("确定", new CancelOrderClickListener(this));
			builder.setNegativeButton("取消", new DismissDialogListener(this));
			builder.create().show();
			break;
		}
	}

	/**
	 * 上传司机位置，返回数据只记录日志
	 */
	void poll() {
		// The user key and id come from preferences here, not from AppContext as in the other
		// requests, and missing values become null and 0.
		String json = RequestJson.buildLocationJson(
				PreferenceUtil.getString(getApplicationContext(), "mUserKey", null),
				PreferenceUtil.getInt(getApplicationContext(), "mUserId", 0),
				AppContext.longitude, AppContext.latitude);
		// The reply only reaches OrderLogObserver, and nothing on screen changes.
		new RequestSender().send(context, "updatecoordinate", json, new OrderLogObserver(this));
	}

	void openUrl(String url) {
		Intent intent = new Intent(context, BaseWebView.class);
		// The type 1001 extra is sent together with the url extra.
		intent.putExtra("type", 1001);
		intent.putExtra("url", url);
		startActivity(intent);
	}

	/**
	 * 订单取消后询问是否填写取消原因
	 */
	void showCancelledDialog() {
		AlertDialogBuilder builder = new AlertDialogBuilder(context);
		builder.setTitle("订单已取消");
		builder.setMessage("是否填写取消原因？");
		builder.setPositiveButton("填写", new CancelOrderDialogListener(this));
		builder.setNegativeButton("关闭", new FinishOnClickListener(this));
		builder.create().show();
	}

	void showTipDialog(String text) {
		// Each call builds a new Dialog, and tipDialog is left pointing at the one built last.
		tipDialog = new Dialog(this, R.style.check_Dialog);
		View view = getLayoutInflater().inflate(R.layout.paysuccessdialog, null);
		view.findViewById(R.id.title).setVisibility(View.GONE);
		TextView message = (TextView) view.findViewById(R.id.message);
		message.setText(text);
		message.setGravity(Gravity.CENTER);
		((ImageView) view.findViewById(R.id.success_img)).setImageResource(R.drawable.warm);
		view.findViewById(R.id.positiveButton).setOnClickListener(new DismissOnClickListener(this));
		tipDialog.setContentView(view);
		tipDialog.getWindow().setGravity(Gravity.CENTER);
		tipDialog.show();
		// The width is set after show(), once the dialog window exists, to 80% of the display
		// width: on a 1080 px display this is 864 px.
		Display display = getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams p = tipDialog.getWindow().getAttributes();
		p.width = (int) (display.getWidth() * 0.8);
		tipDialog.getWindow().setAttributes(p);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The MapView follows the activity lifecycle, so resume, pause and destroy are passed on
		// to it.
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
		// Clears the polling flag and cancels the countdown when the screen goes away.
		isPolling = false;
		countdownTimer.cancel();
		mapView.onDestroy();
	}
}
