/*
 * A trip-in-progress screen whose fields hold the state that its helper classes read and write:
 * passengers, marker points with their icons, the trip start and end, and the summary views.
 * initData sends message 10014 to OrderSuccessHandler. drawRoute clears the map, starts an
 * asynchronous drive route search through the points and drops one marker per point.
 * onDriveRouteSearched then draws the first path, and OrderSuccessMapLoadedListener fits the
 * camera. The title-bar action opens a confirm dialog handled by OrderEndHandler, and the MapView
 * follows the activity's lifecycle.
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
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrono.driver.Entity.Waitpay;
import com.lanrono.driver.app.AppContext;
import com.lanrono.driver.app.AppUtils;
import com.lanrono.driver.net.NetManager;
import com.lanrono.driver.ui.AlertDialogBuilder;
import com.lanrono.driver.ui.ConfirmDialog;
import com.lanrono.driver.ui.WaitPayAdapter;
import com.lanrono.driver.util.BitmapUtil;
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

import java.util.ArrayList;
import java.util.List;

/**
 * 行程中：路线、乘客上车点、乘客列表，到达上车点和结束行程
 */
public class OrderSuccess extends BaseTitleActivity implements View.OnClickListener, RouteSearch.OnRouteSearchListener {

	/**
	 * These fields are package-private because the listener, handler and observer classes in this
	 * package read and fill them.
	 */
	List<Waitpay> passengerList = new ArrayList<Waitpay>();
	/**
	 * iconList runs in step with pointList: drawRoute uses iconList.get(i) for pointList.get(i).
	 * It must hold at least as many entries as pointList, or drawRoute throws
	 * IndexOutOfBoundsException.
	 */
	List<Integer> iconList = new ArrayList<Integer>();
	List<LatLonPoint> pointList = new ArrayList<LatLonPoint>();
	double startLat, startLng, endLat, endLng;
	/**
	 * routeMode is passed unchanged as the mode of the drive route query.
	 */
	int routeMode;
	int driverDemandId;
	int orderId;
	int passengerNum;
	int moneySum;
	int demandType;
	double distance;
	int passengerIndex;
	int highlightIndex;

	TextView workNum, workPrice, workDistance;
	ImageView workIcon;
	ListView listView;
	Gallery gallery;
	WaitPayAdapter galleryAdapter;
	MapView mapView;
	AMap aMap;

	/**
	 * Each observer is created once with the activity and kept in a field, so every matching
	 * request reuses the same instance.
	 */
	NetManager.JSONObserver pushObserver = new OrderSuccessDataObserver(this);
	NetManager.JSONObserver orderObserver = new PositionUploadObserver(this);
	NetManager.JSONObserver endObserver = new OrderEndObserver(this);

	@Override
	public void initView() {
		setContentView(R.layout.ordersuccess);
		handler = new OrderSuccessHandler(this);
		setPageName("OrderSuccess");
	}

	@Override
	public void initData() {
		setTitleBar("行程中", "结束行程", this);
		workIcon = (ImageView) findViewById(R.id.workcarpooling_ico);
		workNum = (TextView) findViewById(R.id.workcarpooling_num);
		workPrice = (TextView) findViewById(R.id.workcarpooling_price);
		workDistance = (TextView) findViewById(R.id.workcarpooling_distance);
		listView = (ListView) findViewById(R.id.ordersuccess_list);
		gallery = (Gallery) findViewById(R.id.ordersuccess_gallery);
		mapView = (MapView) findViewById(R.id.ordersuccess_map);
		// MapView needs onCreate before getMap and before the onResume, onPause and onDestroy
		// calls below. An empty Bundle is passed, so no saved map state is restored.
		mapView.onCreate(new Bundle());
		aMap = mapView.getMap();
		// The trip data comes through the same request the 10014 push sends.
		handler.sendEmptyMessage(10014);
	}

	@Override
	public void initListener() {
		gallery.setOnItemSelectedListener(new PassengerSelectListener(this));
	}

	@Override
	public void onClick(View v) {
		// Only the title bar's right view, set up by setTitleBar with this listener, opens the
		// end-trip dialog; other clicks routed here do nothing.
		if (v.getId() == R.id.titlebar_rigth_tv) {
			new ConfirmDialog(context, "结束行程", "确定结束本次拼车？", R.style.mmdialog,
					new OrderEndHandler(this), "取消", "确定", 2).show();
		}
	}

	/**
	 * Redraws the route with the passenger pick-up points as markers; iconList gives each point's
	 * icon.
	 */
	void drawRoute() {
		// Clearing first removes the earlier route overlay and markers, so repeated calls don't
		// stack them.
		aMap.clear();
		RouteSearch routeSearch = new RouteSearch(context);
		routeSearch.setRouteSearchListener(this);
		RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(new LatLonPoint(startLat, startLng),
				new LatLonPoint(endLat, endLng));
		// pointList is passed as the via points, so the route runs through each pick-up point in
		// list order. The search is asynchronous: its result arrives later in
		// onDriveRouteSearched, while the markers below are added at once.
		routeSearch.calculateDriveRouteAsyn(new RouteSearch.DriveRouteQuery(fromAndTo, routeMode, pointList, null, ""));
		for (int i = 0; i < pointList.size(); i++) {
			// Each icon resource is decoded and scaled with the same dpToPx(36) value for width
			// and height, so every marker is square.
			Bitmap bm = BitmapUtil.scale(BitmapFactory.decodeResource(getResources(), iconList.get(i)),
					AppUtils.dpToPx(36.0F, this), AppUtils.dpToPx(36.0F, this));
			aMap.addMarker(new MarkerOptions().position(new LatLng(pointList.get(i).getLatitude(),
					pointList.get(i).getLongitude())).icon(BitmapDescriptorFactory.fromBitmap(bm)));
		}
		// The camera is fitted only once the map has loaded, through
		// OrderSuccessMapLoadedListener, not here.
		aMap.setOnMapLoadedListener(new OrderSuccessMapLoadedListener(this));
	}

	/**
	 * The message is the bare phone for every type except 2, which adds a question before it. type
	 * and phone go to CallDialogClickListener for the confirm button, and cancel goes to
	 * DismissClickListener.
	 */
	void showCallDialog(String phone, int type) {
		AlertDialogBuilder builder = new AlertDialogBuilder(context);
		builder.setMessage(phone);
		if (type == 2) {
			builder.setMessage("是否拨打:" + phone);
		}
		builder.setTitle("提醒！");
		builder.setPositiveButton("确定", new CallDialogClickListener(this, type, phone));
		builder.setNegativeButton("取消", new DismissClickListener(this));
		builder.create().show();
	}

	/**
	 * type is shown on a second line under message.
	 */
	void showSuccessDialog(String message, String type) {
		// The dialog uses the check_Dialog style, hides the title, shows a check image and has one
		// button. setCancelable(false) blocks back and outside touches, so only the button closes
		// it.
		Dialog dialog = new Dialog(this, R.style.check_Dialog);
		View view = getLayoutInflater().inflate(R.layout.paysuccessdialog, null);
		view.findViewById(R.id.title).setVisibility(View.GONE);
		TextView text = (TextView) view.findViewById(R.id.message);
		text.setText(message + "\n" + type);
		text.setGravity(Gravity.CENTER);
		text.setTextColor(getResources().getColor(R.color.text_black));
		((ImageView) view.findViewById(R.id.success_img)).setImageResource(R.drawable.right_ico);
		Button button = (Button) view.findViewById(R.id.positiveButton);
		dialog.setContentView(view);
		dialog.getWindow().setGravity(Gravity.CENTER);
		dialog.setCancelable(false);
		dialog.show();
		// The width is applied after show. On a display 1080 pixels wide, p.width becomes (int)
		// (1080 * 0.8) = 864.
		Display display = getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
		p.width = (int) (display.getWidth() * 0.8);
		dialog.getWindow().setAttributes(p);
		button.setOnClickListener(new OrderSuccessDismissListener(this, dialog));
	}

	@Override
	public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
		// Only the first path is drawn. The overlay is removed before adding, node and
		// through-point icons are hidden so only drawRoute's own markers mark the pick-up points,
		// and zoomToSpan frames the route.
		if (errorCode == 0) {
			if (result != null && result.getPaths() != null && result.getPaths().size() > 0) {
				DrivePath drivePath = result.getPaths().get(0);
				RouteOverlay overlay = new RouteOverlay(this, this, aMap, drivePath,
						result.getStartPos(), result.getTargetPos());
				overlay.removeFromMap();
				overlay.setNodeIconVisibility(false);
				overlay.setThroughPointIconVisibility(false);
				overlay.addToMap();
				overlay.zoomToSpan();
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

	/**
	 * Only driving routes are searched here, so the bus and walk callbacks are empty.
	 */
	@Override
	public void onBusRouteSearched(BusRouteResult result, int errorCode) {
	}

	@Override
	public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
	}

	@Override
	public void onResume() {
		super.onResume();
		// currentPage is set on every resume, not only on creation, so it names this screen
		// whenever this screen comes back to the front.
		AppContext.currentPage = "OrderSuccess";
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
		// mapView.onDestroy releases the map after the activity's own teardown has run.
		mapView.onDestroy();
	}
}
