/*
 * Dispatches messages for the order-success screen by their code, using separate if statements, so
 * one code can match more than one branch. Codes below the passenger count open a call dialog, 200
 * shows the parsed order, 150 plus an index uploads that passenger's pickup position, 1500 ends
 * the ride, and 10014 or 10015 request pending push messages. Requests use the user key and id
 * from preferences and report back through observers held by the activity.
 */
package com.lanrono.driver.activity;

import android.os.Handler;
import android.os.Message;

import com.lanrono.driver.ui.PassengerAdapter;
import com.lanrono.driver.ui.WaitPayAdapter;
import com.lanrono.driver.app.AppContext;
import com.lanrono.driver.request.RequestJson;
import com.lanrono.driver.util.PreferenceUtil;
import com.lanrono.driver.util.RequestSender;
import com.amap.api.services.core.LatLonPoint;
import com.example.aapinche_driver.R;

/**
 * 订单成功页面的消息处理handler
 */
class OrderSuccessHandler extends Handler {

	private final OrderSuccess activity;

	OrderSuccessHandler(OrderSuccess activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		// Codes 0 up to passengerList.size()-1 are passenger indexes; with three passengers, what
		// 1 opens the call dialog for the second passenger's phone.
		if (msg.what < activity.passengerList.size()) {
			activity.showCallDialog(
					activity.passengerList.get(msg.what).getPassengerPhone(), 2);
		}
		// 订单数据加载完成
		if (msg.what == 200) {
			for (int i = 0; i < activity.passengerList.size(); i++) {
				// The coordinates are stored as strings and must parse as numbers. Points are
				// appended here, which relies on the observer having cleared pointList before
				// sending 200.
				LatLonPoint latLonPoint = new LatLonPoint(Double.parseDouble(activity.passengerList.get(i).getOnDriverLat()), Double.parseDouble(activity.passengerList.get(i).getOnDriverLng()));
				activity.pointList.add(latLonPoint);
				// The first passenger gets the man icon and the rest get the location icon, so
				// iconList stays the same length as pointList and aligned with it by index.
				if (i == 0) {
					activity.iconList.add(R.drawable.man3_ico);
				} else
					activity.iconList.add(R.drawable.location_ico);
			}
			// drawRoute is called only after both lists are filled above, so it sees one point and
			// one icon per passenger.
			activity.drawRoute();
			PassengerAdapter adapter = new PassengerAdapter(activity.context, activity.passengerList, activity.handler);
			activity.listView.setAdapter(adapter);
			activity.workNum.setText(activity.passengerNum + "");
			activity.workPrice.setText(activity.moneySum + "");
			activity.workDistance.setText(activity.distance + "km");
			// DemandType 2 picks the off-work icon; any other value shows the go-to-work icon.
			if (activity.demandType == 2) {
				activity.workIcon.setImageResource(R.drawable.offwork_ico);
			} else {
				activity.workIcon.setImageResource(R.drawable.gowork_ico);
			}
			// The gallery adapter is kept on the activity so PositionUploadObserver can call
			// notifyDataSetChanged on it after an upload. It is given the screen width in pixels.
			activity.galleryAdapter = new WaitPayAdapter(activity, activity.passengerList, activity.handler, activity.getWindowManager().getDefaultDisplay().getWidth());
			activity.gallery.setAdapter(activity.galleryAdapter);
		}
		// 上传某位乘客的预定位置，消息值减150为乘客下标
		if (msg.what >= 150 && msg.what < activity.passengerList.size() + 150) {
			// For example, what 152 selects passenger 2. PositionUploadObserver reads passengerIndex
			// to know whose status to set on success.
			activity.passengerIndex = msg.what - 150;
			activity.showLoading(activity.context, "正在上传我的位置...");
			RequestSender sender = new RequestSender();
			String request = RequestJson.buildTravelLocationJson(
					PreferenceUtil.get(activity.getApplicationContext(), "mUserKey", null),
					PreferenceUtil.get(activity.getApplicationContext(), "mUserId", 0),
					activity.passengerList.get(msg.what - 150).getPassengerId(),
					activity.orderId,
					activity.passengerList.get(msg.what - 150).getOnDriverLat(),
					activity.passengerList.get(msg.what - 150).getOnDriverLng(),
					activity.passengerList.get(msg.what - 150).getChildTravelID());
			sender.send(activity.context, "driverpredeterminedposition", request, activity.orderObserver);
		}
		// Code 1500 sends the same request as OrderEndHandler (same payload, action and
		// endObserver), but the loading message is shown before sending rather than after.
		if (msg.what == 1500) {
			activity.showLoading(activity.context, "正在结束拼车...");
			RequestSender sender = new RequestSender();
			String request = RequestJson.buildDriverDemandJson(PreferenceUtil.get(activity.getApplicationContext(), "mUserKey", null),
					PreferenceUtil.get(activity.getApplicationContext(), "mUserId", 0),
					activity.driverDemandId,
					activity.orderId);
			sender.send(activity.context, "driverendposition", request, activity.endObserver);
		}
		// 10015 also shows a success dialog built from the static AppContext tempValue and token
		// before sending the push request; 10014 only sends the request.
		if (msg.what == 10015 || msg.what == 10014) {
			if (msg.what == 10015) {
				activity.showSuccessDialog(AppContext.tempValue, AppContext.token);
			}
			RequestSender sender = new RequestSender();
			String request = RequestJson.buildKeyUserOnlyJson(PreferenceUtil.get(activity.getApplicationContext(), "mUserKey",
					null), PreferenceUtil.get(activity.getApplicationContext(), "mUserId", 0));
			sender.send(activity.context, "tuisongdrivertravelingmsg", request, activity.pushObserver);
		}
	}
}
