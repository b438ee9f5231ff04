/*
 * Presents one pushed order on SetPriceView, filling the view from PushMode in the constructor.
 * submitPrice checks the typed price, shows the loading dialog and sends the quote with
 * AppContext.city and the order ID; QuoteObserver handles the reply. planRoute runs an AMap
 * driving search, and PriceRouteListener writes its length back to the view. The context is cast
 * to BaseTitleActivity, so it must be one.
 */
package com.lanrono.driver.presenter;

import android.content.Context;

import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RouteSearch;
import com.lanrono.driver.activity.BaseTitleActivity;
import com.lanrono.driver.app.AppContext;
import com.lanrono.driver.bean.PushMode;
import com.lanrono.driver.request.RequestJson;
import com.lanrono.driver.util.RequestSender;
import com.lanrono.driver.util.ToastUtil;
import com.lanrono.driver.view.SetPriceView;

/**
 * SetPrice's logic: shows the pushed order, sends the driver's quote ("submitprice", the reply
 * goes to the screen's handler as what 103) and plans the route picked in the price dialog.
 */
public class SetPricePresenter {

	Context context;
	SetPriceView view;
	private PushMode pushMode;
	/**
	 * Coordinates stored through the setters; planRoute takes its points as arguments rather than
	 * reading these fields.
	 */
	private double startLat, startLng, endLat, endLng;

	public SetPricePresenter(Context context, SetPriceView view, PushMode pushMode) {
		this.context = context;
		this.view = view;
		// Kept for submitPrice, which quotes against its ID.
		this.pushMode = pushMode;
		// Type "1" is a real-time order, anything else an appointment.
		view.setStateIcon("1".equals(pushMode.getType()) ? 1 : 2);
		view.setStartAddress(pushMode.getStartAddress());
		view.setEndAddress(pushMode.getEndAddress());
		view.setStartTime(pushMode.getStartTime());
		view.setDistance(pushMode.getDistance());
	}

	public double getStartLat() {
		return startLat;
	}

	public void setStartLat(double startLat) {
		this.startLat = startLat;
	}

	public double getStartLng() {
		return startLng;
	}

	public void setStartLng(double startLng) {
		this.startLng = startLng;
	}

	public double getEndLat() {
		return endLat;
	}

	public void setEndLat(double endLat) {
		this.endLat = endLat;
	}

	public double getEndLng() {
		return endLng;
	}

	public void setEndLng(double endLng) {
		this.endLng = endLng;
	}

	/**
	 * Plans a driving route (mode 0) between the two points; PriceRouteListener shows its length.
	 */
	public void planRoute(NaviLatLng start, NaviLatLng end) {
		// Each call uses a new RouteSearch and a new listener, and each result reaches the view
		// through this presenter.
		RouteSearch routeSearch = new RouteSearch(context);
		routeSearch.setRouteSearchListener(new PriceRouteListener(this));
		RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
				new LatLonPoint(start.getLatitude(), start.getLongitude()),
				new LatLonPoint(end.getLatitude(), end.getLongitude()));
		routeSearch.calculateDriveRouteAsyn(new RouteSearch.DriveRouteQuery(
				fromAndTo, 0, null, null, ""));
	}

	/**
	 * Sends the price typed in the view for the pushed order. The loading dialog is hidden by
	 * SetPriceHandler (what 103) or by QuoteObserver on failure.
	 */
	public void submitPrice() {
		String price = view.getPriceText();
		// Only empty text is refused here; any other text must parse as a double.
		if (price.equals("")) {
			ToastUtil.show(context, "请输入报价金额");
			return;
		}
		((BaseTitleActivity) context).showLoading(context, "正在报价...");
		((BaseTitleActivity) context).loadingHelper.start();
		String json = RequestJson.buildCityDemandJson(Double.parseDouble(price),
				AppContext.city, pushMode.getID());
		new RequestSender().send(context, "submitprice", json, new QuoteObserver(this));
	}
}
