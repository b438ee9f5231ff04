/*
 * Receives AMap route-search results for SetPricePresenter.planRoute; only driving results are
 * used, and bus and walk results are ignored.
 */
package com.lanrono.driver.presenter;

import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.example.aapinche_driver.R;
import com.lanrono.driver.util.ToastUtil;

/**
 * Shows the planned route's length (km) in the price view.
 */
class PriceRouteListener implements RouteSearch.OnRouteSearchListener {
	final SetPricePresenter presenter;

	PriceRouteListener(SetPricePresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
		// Takes the first path when the search succeeds with code 0 and returns at least one path;
		// its distance in metres is divided by 1000.
		if (rCode == 0 && result != null && result.getPaths() != null
				&& result.getPaths().size() > 0) {
			DrivePath drivePath = result.getPaths().get(0);
			presenter.view.setAllDistance(drivePath.getDistance() / 1000 + "公里");
		} else if (rCode == 27) {
			ToastUtil.show(presenter.context, presenter.context.getString(R.string.error_network));
		} else {
			ToastUtil.show(presenter.context, presenter.context.getString(R.string.no_result));
		}
	}

	@Override
	public void onBusRouteSearched(BusRouteResult result, int rCode) {
	}

	@Override
	public void onWalkRouteSearched(WalkRouteResult result, int rCode) {
	}
}
