/*
 * Turns the order-success reply into state on the OrderSuccess screen: route endpoints, route plan
 * number, one Waitpay per paying passenger, and the order totals. It writes straight into the
 * activity's fields and lists. It then sends message 200 to the activity's handler, where
 * OrderSuccessHandler builds map points and icons, draws the route and fills the list and gallery.
 */
package com.lanrono.driver.activity;

import com.lanrono.driver.Entity.Waitpay;
import com.lanrono.driver.bean.ReturnMode;
import com.lanrono.driver.request.JsonUtil;
import com.lanrono.driver.net.NetManager.JSONObserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class OrderSuccessDataObserver implements JSONObserver {

	private final OrderSuccess activity;

	OrderSuccessDataObserver(OrderSuccess activity) {
		this.activity = activity;
	}

	@Override
	public void onstart() {

	}

	@Override
	public void success(JSONObject json) {
		ReturnMode mode = JsonUtil.fromJson(json.toString(), ReturnMode.class);
		// The success flag and the presence of data are checked through ReturnMode before the raw
		// JSON is walked; a failed reply leaves all activity state untouched.
		if (mode.getSuccess() && mode.getData() != null) {
			try {
				JSONObject main = json.getJSONObject("Data");
				JSONArray array = main.getJSONArray("payUserList");
				// All three lists are emptied before refilling. pointList and iconList are rebuilt
				// from passengerList by the handler on message 200, so clearing them here keeps
				// exactly one point and one icon per passenger.
				activity.passengerList.clear();
				activity.iconList.clear();
				activity.pointList.clear();
				// Coordinates arrive as strings. A non-numeric value throws NumberFormatException,
				// which is not a JSONException and so is not handled by the catch below.
				activity.startLat = Double.parseDouble(main.getString("Startlat"));
				activity.startLng = Double.parseDouble(main.getString("Startlng"));
				activity.endLat = Double.parseDouble(main.getString("Endlat"));
				activity.endLng = Double.parseDouble(main.getString("Endlng"));
				activity.routeMode = main.getInt("PlanNumber");
				// Each passenger object must hold every field read below. One missing field ends
				// the loop, but the passengers read so far are kept.
				for (int j = 0; j < array.length(); j++) {
					JSONObject objectItem = array.getJSONObject(j);
					int childTravelId = objectItem.getInt("ChildTravelID");
					String startAddress = objectItem.getString("StartAddress");
					String endAddress = objectItem.getString("EndAddress");
					String childStarTime = objectItem.getString("ChildStarTime");
					int money = objectItem.getInt("Money");
					int passengerPeopleCount = objectItem.getInt("PassengerPeopleCount");
					String onDriverLng = objectItem.getString("OnDriverLng");
					String onDriverLat = objectItem.getString("OnDriverLat");
					String createTime = objectItem.getString("CreateTime");
					String passengerPhone = objectItem.getString("PassengerPhone");
					String passengerHead = objectItem.getString("PassengerHead");
					String passengerName = objectItem.getString("PassengerName");
					String passengerSex = objectItem.getString("PassengerSex");
					int passengerId = objectItem.getInt("PassengerID");
					int orderState = objectItem.getInt("OrderState");
					int isOnDriver = objectItem.getInt("IsOnDriver");
					Waitpay pay = new Waitpay();
					pay.setPassengerpeoplecount(passengerPeopleCount);
					pay.setName(passengerName);
					pay.setSex(passengerSex);
					pay.setOrderState(orderState);
					pay.setPassengerId(passengerId);
					// The item's status takes IsOnDriver, not OrderState; PositionUploadObserver
					// later sets it to 1 after that passenger's position is uploaded.
					pay.setStatue(isOnDriver);
					pay.setChildStarTime(childStarTime);
					pay.setChildTravelID(childTravelId);
					pay.setCreateTime(createTime);
					pay.setEndaddress(endAddress);
					pay.setMoney(money);
					pay.setOnDriverLat(onDriverLat);
					pay.setOnDriverLng(onDriverLng);
					pay.setPassengerHead(passengerHead);
					pay.setPassengerPhone(passengerPhone);
					pay.setStartaddress(startAddress);
					activity.passengerList.add(pay);
				}
				// These totals are read after the loop, so a parse error inside the loop leaves
				// them at their earlier values.
				activity.driverDemandId = main.getInt("DriverDemandID");
				activity.orderId = main.getInt("MainTravelID");
				activity.passengerNum = main.getInt("PayUserCount");
				activity.moneySum = main.getInt("PayMoneySum");
				activity.demandType = main.getInt("DemandType");
				activity.distance = main.getDouble("Distance");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// This is sent even when parsing stopped early, so the handler works with whatever was
			// filled in.
			activity.handler.sendEmptyMessage(200);
		}
	}

	@Override
	public void failure(String err) {

	}

	@Override
	public void success(String str) {

	}

}
