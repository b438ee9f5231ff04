/*
 * Turns the route list that RouteListObserver puts into SetRoute.routeInfos into the two route
 * panels on screen. RouteListObserver sends message 16 after filling the list and message 120 when
 * the request fails. Each route's start address, end address and start time go into one of two
 * sets of views, and its isopen value sets the matching toggle and the isOpen1 or isOpen2 flag.
 * SwitchOpenClickListener later reads isOpen1 to decide which state to request next. Both message
 * codes re-enable the go-to-work and off-work layouts.
 */
package com.lanrono.driver.activity;

import android.os.Handler;
import android.os.Message;

import com.lanrono.driver.Entity.RegisterDriverInfo;

class RouteDataHandler extends Handler {
	final SetRoute setRoute;
	/**
	 * The no-argument super binds the handler to the Looper of the thread that builds it, so it
	 * must be created on the UI thread for the view updates below.
	 */
	RouteDataHandler(SetRoute setRoute) {
		super();
		this.setRoute = setRoute;
	}

	@Override
	public void handleMessage(Message msg) {
		// Both layouts are re-enabled first, so they come back even when the list is empty or
		// holds more than two routes and nothing else is shown.
		if (msg.what == 16) {
			setRoute.goWorkLayout.setEnabled(true);
			setRoute.offWorkLayout.setEnabled(true);
			// 数据处理成功
			if (setRoute.routeInfos.size() == 1) {

				// With a single route its type picks the slot: type 1 fills the first set of
				// views, any other type fills the second, and the unused slot is left as it was.
				if (((RegisterDriverInfo) setRoute.routeInfos.get(0)).getType() == 1) {
					setRoute.route1Info = (RegisterDriverInfo) setRoute.routeInfos.get(0);
					// isopen 0 means switched off; any other value checks the toggle.
					// RouteListObserver fills isopen from IsGuanBi, so IsGuanBi 0 leaves toggle1
					// unchecked.
					if (setRoute.route1Info.getIsopen() == 0) {
						setRoute.toggle1.setChecked(false);
						setRoute.isOpen1 = false;

					}
					else {
						setRoute.toggle1.setChecked(true);
						setRoute.isOpen1 = true;
					}
					setRoute.startPlaceView.setText(setRoute.route1Info.getStartaddress());
					setRoute.endPlaceView.setText(setRoute.route1Info.getEndaddress());

					setRoute.timeView.setText(setRoute.route1Info.getStarttime());

				}
				else {
					setRoute.route2Info = (RegisterDriverInfo) setRoute.routeInfos.get(0);
					if (setRoute.route2Info.getIsopen() == 0) {
						setRoute.toggle2.setChecked(false);
						setRoute.isOpen2 = false;

					}
					else {
						setRoute.toggle2.setChecked(true);
						setRoute.isOpen2 = true;
					}
					setRoute.startPlaceView1.setText(setRoute.route2Info.getStartaddress());
					setRoute.endPlaceView1.setText(setRoute.route2Info.getEndaddress());
					setRoute.timeView1.setText(setRoute.route2Info.getStarttime());

				}
			}
			else if (setRoute.routeInfos.size() == 2) {

				// With two routes the list order alone decides the slots; the types are not
				// checked.
				setRoute.route1Info = (RegisterDriverInfo) setRoute.routeInfos.get(0);
				setRoute.route2Info = (RegisterDriverInfo) setRoute.routeInfos.get(1);
				if (setRoute.route1Info.getIsopen() == 0) {
					setRoute.toggle1.setChecked(false);
					setRoute.isOpen1 = false;

				}
				else {
					setRoute.toggle1.setChecked(true);
					setRoute.isOpen1 = true;
				}
				if (setRoute.route2Info.getIsopen() == 0) {
					setRoute.toggle2.setChecked(false);
					setRoute.isOpen2 = false;

				}
				else {
					setRoute.toggle2.setChecked(true);
					setRoute.isOpen2 = true;
				}
				setRoute.startPlaceView.setText(setRoute.route1Info.getStartaddress());
				setRoute.endPlaceView.setText(setRoute.route1Info.getEndaddress());
				setRoute.startPlaceView1.setText(setRoute.route2Info.getStartaddress());
				setRoute.endPlaceView1.setText(setRoute.route2Info.getEndaddress());

				setRoute.timeView.setText(setRoute.route1Info.getStarttime());
				setRoute.timeView1.setText(setRoute.route2Info.getStarttime());
			}
		}
		// Sent on request failure; it only re-enables the layouts and leaves the route views
		// unchanged.
		if (msg.what == 120) {
			setRoute.goWorkLayout.setEnabled(true);
			setRoute.offWorkLayout.setEnabled(true);
			// 数据处理失败
		}
	}
}
