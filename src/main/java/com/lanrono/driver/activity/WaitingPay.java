/*
 * Shows a driver's order while passengers pay, with a passenger list and a map of the route and
 * pick-up points. initData binds the views, starts the map and sends a
 * "tuisongdriverpassengerpaymsg" request keyed by the stored user, and PayListObserver handles the
 * reply. The handler and the JSON observers live in separate classes that hold this activity and
 * reach its package-visible fields. showRoute puts markers on the map and starts an asynchronous
 * drive search, and onDriveRouteSearched draws the returned path. The countdown timer is cancelled
 * on back and on destroy, and MapView lifecycle calls are forwarded from onResume, onPause and
 * onDestroy.
 */
package com.lanrono.driver.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextPaint;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrono.driver.Entity.Waitpay;
import com.lanrono.driver.app.AppContext;
import com.lanrono.driver.app.AppUtils;
import com.lanrono.driver.net.NetManager;
import com.lanrono.driver.request.RequestJson;
import com.lanrono.driver.ui.AlertDialogBuilder;
import com.lanrono.driver.ui.ConfirmDialog;
import com.lanrono.driver.util.BitmapUtil;
import com.lanrono.driver.util.CircleView;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class WaitingPay extends BaseActivity implements View.OnClickListener, RouteSearch.OnRouteSearchListener {
	LinearLayout listContainer;
	ListView passengerList;
	LinearLayout releLayout;
	TextView subtitleView;
	/**
	 * Passed unchanged as the drive mode of the query built in showRoute.
	 */
	int routeStrategy = 2;
	ImageView carIcon;
	double startLat, startLng, endLat, endLng;
	String startName, endName;
	int passengerNum;
	int pageState;
	double fee = 0;
	TextView passengerNumView;
	TextView distanceView;
	TextView priceView;
	int seatCount;
	int statusCode;
	String orderNo;
	boolean flagPaid;
	/**
	 * When this is 1, the cancel button shows tip 8 instead of the cancel confirmation.
	 */
	int orderState = 0;
	private LinearLayout guideLayout;
	int driverState;
	String message = "";
	int demandType;
	int waitSeconds;
	TextView titleView;

	private MapView mapView;
	AMap map;
	private RouteSearch routeSearch;
	private DriveRouteResult driveResult;

	private LinearLayout includeLayout;
	private Button cancelButton;
	/**
	 * True while the passenger list is showing. Each map-icon click flips it. It starts true, so
	 * the first click reveals the map.
	 */
	private boolean mapExpanded = true;
	ImageView mapToggleIcon;
	private int screenWidth;
	CircleView circleView;
	/**
	 * Raw list. showRoute casts each element to Waitpay and reads its pick-up coordinates.
	 */
	List waitpays = new ArrayList();

	/**
	 * May be null. Every use in this class checks for null before cancelling.
	 */
	WaitingPayCountDownTimer timer;
	TextView timeNumView;
	Button countdownButton;
	private RouteSearch.FromAndTo fromAndTo;
	String emptyTitle = "";
	String emptyNote = "";
	TextView cancelView;
	int reward;
	double distance;

	/**
	 * Parses "yyyy-MM-dd HH:mm:ss" text in the device's default time zone into epoch milliseconds.
	 * Text that does not fit the pattern throws ParseException to the caller.
	 */
	long parseTime(String time) throws ParseException {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
	}

	/**
	 * Each handled type sets its own text and icon. Type 4 includes reward and type 10 shows the
	 * message field. Any other type leaves the layout's default text and icon. The dialog is not
	 * cancelable, so the back key does not close it; its positive button is handed to
	 * DialogButtonListener along with the type and the dialog.
	 */
	void showTipDialog(int type) {
		Dialog dialog = new Dialog(this, R.style.check_Dialog);
		View view = getLayoutInflater().inflate(R.layout.paysuccessdialog, null);
		TextView title = (TextView) view.findViewById(R.id.title);
		TextView text = (TextView) view.findViewById(R.id.message);
		ImageView successImg = (ImageView) view.findViewById(R.id.success_img);
		title.setVisibility(View.GONE);
		if (type == 1) {
			text.setText("一旦行程开始\n则不能取消行程");
			successImg.setImageResource(R.drawable.notice_ico);
		} else if (type == 2) {
			text.setText("所有乘客已付款\n请及时联系乘客");
			successImg.setImageResource(R.drawable.right_ico);
		} else if (type == 3) {
			text.setText("乘客未及时付款\n行程已取消");
			successImg.setImageResource(R.drawable.warm);
		} else if (type == 8) {
			text.setText("订单处于等待付款状态\n现不能取消行程");
			successImg.setImageResource(R.drawable.warm);
		} else if (type == 4) {
			text.setText("倒计时已结束\n平台奖励" + reward + "元");
			successImg.setImageResource(R.drawable.warm);
		} else if (type == 5) {
			text.setText("有乘客已经取消了行程");
			successImg.setImageResource(R.drawable.warm);
		} else if (type == 10) {
			text.setText(message);
			successImg.setImageResource(R.drawable.warm);
		}
		text.setGravity(Gravity.CENTER);
		text.setTextColor(getResources().getColor(R.color.text_black));
		Button yesBtn = (Button) view.findViewById(R.id.positiveButton);
		dialog.setContentView(view);
		dialog.getWindow().setGravity(Gravity.CENTER);
		dialog.setCancelable(false);
		dialog.show();
		// The dialog takes 80% of the screen width.
		Display display = getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
		// The width is changed after show(). On a 1080-pixel-wide display this gives 864 pixels.
		p.width = (int) (display.getWidth() * 0.8);
		dialog.getWindow().setAttributes(p);
		yesBtn.setOnClickListener(new DialogButtonListener(this, type, dialog));

	}

	/**
	 * The text is shown as given, except that type 2 adds a prefix before it. Both the type and
	 * the raw text go to PayDialogClickListener, and the negative button is wired to
	 * WaitingPayDismissListener.
	 */
	void showCallDialog(String movementMethod, int type) {
		AlertDialogBuilder builder = new AlertDialogBuilder(context);
		builder.setMessage(movementMethod);
		if (type == 2) {
			builder.setMessage("是否拨打:" + movementMethod);
		}
		builder.setTitle("提醒！");
		final int actionType = type;
		final String action = movementMethod;
		builder.setPositiveButton("确定", new PayDialogClickListener(this, actionType, action));
		builder.setNegativeButton("取消", new WaitingPayDismissListener(this));
		builder.create().show();
	}

	/**
	 * Fetches the AMap only once; later calls keep the same instance.
	 */
	private void initMap() {
		if (map == null) {
			map = mapView.getMap();
		}
	}

	@Override
	public void initView() {
		setContentView(R.layout.waitingpay);
		// payHandler is a field initializer, so it is already set when initView runs.
		super.handler = payHandler;
		// Width in pixels, used to size the map toggle icon in onClick.
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
	}

	@Override
	public void initData() {
		guideLayout = (LinearLayout) this.findViewById(R.id.waitingpay_yindao);
		includeLayout = (LinearLayout) this
				.findViewById(R.id.waitingpay_include);
		circleView = new CircleView(context);
		circleView.invalidate();

		mapToggleIcon = (ImageView) this.findViewById(R.id.waitpay_map);
		mapView = (MapView) findViewById(R.id.waitingpay_map);

		timeNumView = (TextView) this
				.findViewById(R.id.denadid_time_num_tv);
		releLayout = (LinearLayout) this
				.findViewById(R.id.waitingpay_rele);
		RelativeLayout circleLayout = (RelativeLayout) this.findViewById(R.id.demandid_circle_ly);
		if (circleView != null)
			circleLayout.addView(circleView);
		cancelButton = (Button) this.findViewById(R.id.btn_cancle);
		countdownButton = (Button) this.findViewById(R.id.countdown);
		titleView = (TextView) this.findViewById(R.id.waitingpay_title);
		subtitleView = (TextView) this.findViewById(R.id.waitingpay_title1);
		listContainer = (LinearLayout) findViewById(R.id.waitingpay_lin);
		passengerList = (ListView) this
				.findViewById(R.id.waitingpay_list);
		RelativeLayout backLayout = (RelativeLayout) this
				.findViewById(R.id.waitingpay_back);
		cancelView = (TextView) findViewById(R.id.waitingpay_cancle);
		TextPaint tp = titleView.getPaint();
		tp.setFakeBoldText(true);
		cancelView.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		countdownButton.setOnClickListener(this);
		mapToggleIcon.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		carIcon = (ImageView) findViewById(R.id.workcarpooling_ico);
		passengerNumView = (TextView) findViewById(R.id.workcarpooling_num);
		distanceView = (TextView) this
				.findViewById(R.id.workcarpooling_distance);
		priceView = (TextView) this.findViewById(R.id.workcarpooling_price);
		// The MapView gets its onCreate call here, with a fresh empty Bundle rather than saved
		// state, before initMap asks it for the map.
		mapView.onCreate(new Bundle());
		initMap();
		RequestSender sender = new RequestSender();
		// If the preferences have no entries, a null key and id 0 go into the request unchanged.
		String mUserKey = PreferenceUtil.getString(getApplicationContext(), "mUserKey", null);
		int mUserId = PreferenceUtil.getInt(getApplicationContext(), "mUserId", 0);
		String url = RequestJson.buildKeyUserOnlyJson(mUserKey, mUserId);
		sender.send(context, "tuisongdriverpassengerpaymsg", url, payMessageObserver);
	}

	@Override
	public void initListener() {
	}

	/**
	 * These are field initialisers, so the handler and all four observers exist, each holding this
	 * activity, before any lifecycle method runs.
	 */
	Handler payHandler = new PayHandler(this);

	NetManager.JSONObserver orderObserver = new FixedNoPayObserver(this);

	NetManager.JSONObserver payMessageObserver = new PayListObserver(this);

	NetManager.JSONObserver routeObserver = new CancelTripObserver(this);

	NetManager.JSONObserver statusObserver = new StartTripObserver(this);

	/**
	 * Needs map to be set, which initData does through initMap. The map is cleared first, so
	 * markers and overlays from earlier calls are removed. The markers are added at once, but the
	 * route line comes later through onDriveRouteSearched.
	 */
	public void showRoute() {
		map.clear();
		routeSearch = new RouteSearch(context);
		routeSearch.setRouteSearchListener(this);
		fromAndTo = new RouteSearch.FromAndTo(new LatLonPoint(startLat,
				startLng), new LatLonPoint(endLat, endLng));
		RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(
				fromAndTo, routeStrategy, null, null, "");
		routeSearch.calculateDriveRouteAsyn(query);
		// One marker per passenger pick-up point
		for (int i = 0; i < waitpays.size(); i++) {
			// Coordinates are stored as strings. A null or non-numeric value makes parseDouble
			// throw and stops the loop.
			LatLng topLatLng = new LatLng(Double.parseDouble(((Waitpay) waitpays.get(i)).getOnDriverLat()), Double.parseDouble(((Waitpay) waitpays.get(i)).getOnDriverLng()));
			// The icon is decoded and scaled to 45x36 dp again for each passenger.
			Bitmap sbm = BitmapUtil.scale(BitmapFactory.decodeResource(getResources(), R.drawable.man3_ico), AppUtils.dpToPx(45.0F, this), AppUtils.dpToPx(36.0F, this));
			map.addMarker(new MarkerOptions().position(topLatLng).icon(BitmapDescriptorFactory.fromBitmap(sbm)));
		}
		LatLng topLatLng = new LatLng(startLat, startLng);
		Bitmap sbm = BitmapUtil.scale(BitmapFactory.decodeResource(
				getResources(), R.drawable.route_start), AppUtils.dpToPx(36.0F, this), AppUtils.dpToPx(36.0F, this));
		map.addMarker(new MarkerOptions().position(topLatLng).icon(
				BitmapDescriptorFactory.fromBitmap(sbm)));
		LatLng endLatLng = new LatLng(endLat, endLng);
		Bitmap ebm = BitmapUtil.scale(BitmapFactory.decodeResource(
				this.getResources(), R.drawable.route_end), AppUtils.dpToPx(36.0F, this), AppUtils.dpToPx(36.0F, this));
		map.addMarker(new MarkerOptions().position(endLatLng).icon(
				BitmapDescriptorFactory.fromBitmap(ebm)));
		setMapLoadedCallback();
	}

	/**
	 * Registering a listener replaces any earlier one on this map, so repeated showRoute calls
	 * leave only the last.
	 */
	public void setMapLoadedCallback() {
		WaitingPayMapLoadedListener mapLoadedListener = new WaitingPayMapLoadedListener(this);
		map.setOnMapLoadedListener(mapLoadedListener);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.waitingpay_back:
			if (timer != null) {
				timer.cancel();
			}
			this.finish();
			break;

		case R.id.waitingpay_cancle: {
			int type = 1;
			String movementMethod = "确定取消行程？";
			showCallDialog(movementMethod, type);
		}
			break;

		// Switches between the passenger list and the map
		case R.id.waitpay_map: {
			LinearLayout.LayoutParams rp = (LinearLayout.LayoutParams) releLayout
					.getLayoutParams();

			RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) mapToggleIcon
					.getLayoutParams();
			if (mapExpanded) {
				rp.setMargins(0, 0, 0, 0);
				// With a 1080-pixel screen, the icon is 60 pixels square while the map shows and
				// 70 pixels while the list shows. The top margin of releLayout switches between 0
				// and 35 pixels.
				p.width = screenWidth * 6 / 108;
				p.height = screenWidth * 6 / 108;
				mapToggleIcon.setImageResource(R.drawable.closed5_icon);
				mapExpanded = false;
				passengerList.setVisibility(View.INVISIBLE);
				mapView.setVisibility(View.VISIBLE);
				guideLayout.setVisibility(View.GONE);
			} else {
				rp.setMargins(0, 35, 0, 0);
				p.width = screenWidth * 7 / 108;
				p.height = screenWidth * 7 / 108;
				mapToggleIcon.setImageResource(R.drawable.mapd_icon2);
				mapExpanded = true;
				passengerList.setVisibility(View.VISIBLE);
				mapView.setVisibility(View.GONE);
				guideLayout.setVisibility(View.VISIBLE);
			}

		}
			break;

		case R.id.btn_cancle: {
			// Only orderState 1 blocks cancelling here. The waitingpay_cancle text view always
			// goes straight to the confirmation.
			if (orderState == 1) {
				showTipDialog(8);
			} else {
				int type = 1;
				String movementMethod = "确定取消行程？";
				showCallDialog(movementMethod, type);
			}
		}
			break;
		case R.id.countdown: {
			// Starting the trip is confirmed through StartTripHandler. The two lines of text
			// repeat the warning that tip type 1 also shows.
			new ConfirmDialog(context, "一旦行程开始", "则不能取消行程",
					R.style.mmdialog, new StartTripHandler(this), "取消", "确定",
					2).show();
		}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// super.onDestroy runs first, and then the timer is cancelled and the MapView destroyed.
		if (timer != null) {
			timer.cancel();
		}
		mapView.onDestroy();
	}

	@Override
	public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
	}

	@Override
	public void onBusRouteSearched(BusRouteResult result, int errorCode) {
	}

	@Override
	public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
		// Only 0 is treated as success. Codes 27 and 32 get the error_network and error_key
		// toasts, and any other code is appended to the error_other text.
		if (errorCode == 0) {
			if (result != null && result.getPaths() != null) {
				if (result.getPaths().size() > 0) {
					driveResult = result;
					// Only the first returned path is drawn; any other paths are ignored.
					final DrivePath drivePath = driveResult.getPaths().get(0);
					WaitingPayRouteOverlay drivingRouteOverlay = new WaitingPayRouteOverlay(
							this, this, map, drivePath,
							driveResult.getStartPos(),
							driveResult.getTargetPos());
					// The overlay is new, so it removes only what it tracks. Node and
					// through-point icons are hidden before it is added, and zoomToSpan then fits
					// the camera to the route.
					drivingRouteOverlay.removeFromMap();
					drivingRouteOverlay.setNodeIconVisibility(false);
					drivingRouteOverlay.setThroughPointIconVisibility(false);
					drivingRouteOverlay.addToMap();
					drivingRouteOverlay.zoomToSpan();
				} else {
					ToastUtil.show(context, getString(R.string.no_result));
				}
			} else {
				ToastUtil.show(context, getString(R.string.no_result));
			}
		} else if (errorCode == 27) {
			ToastUtil.show(context, getString(R.string.error_network));
		} else if (errorCode == 32) {
			ToastUtil.show(context, getString(R.string.error_key));
		} else {
			ToastUtil.show(context, getString(R.string.error_other) + errorCode);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Set on every resume, not only the first, so it names this page whenever it returns to
		// the foreground.
		AppContext.currentPage = "WaitingPay";
		mapView.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		mapView.onPause();
	}
}
