package com.lanrono.driver.activity;

import com.lanrono.driver.Entity.Waitpay;
import com.lanrono.driver.bean.ReturnMode;
import com.lanrono.driver.request.JsonUtil;
import com.lanrono.driver.net.NetManager.JSONObserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the order response into the activity's fields, then posts message 200 so
 * OrderSuccessHandler renders them.
 */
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
		ReturnMode mode = JsonUtil.parse(json.toString(), ReturnMode.class);
		// Nothing changes and no 200 is sent unless the call succeeded and carried data.
		if (mode.getSuccess() && mode.getData() != null) {
			try {
				JSONObject main = json.getJSONObject("Data");
				JSONArray array = main.getJSONArray("payUserList");
				// All three lists are cleared together because the handler rebuilds points and
				// icons by passenger index.
				activity.passengerList.clear();
				activity.iconList.clear();
				activity.pointList.clear();
				activity.startLat = Double.parseDouble(main.getString("Startlat"));
				activity.startLng = Double.parseDouble(main.getString("Startlng"));
				activity.endLat = Double.parseDouble(main.getString("Endlat"));
				activity.endLng = Double.parseDouble(main.getString("Endlng"));
				activity.routeMode = main.getInt("PlanNumber");
				for (int j = 0; j < array.length(); j++) {
					JSONObject objectItem = array.getJSONObject(j);
					int ChildTravelID = objectItem.getInt("ChildTravelID");
					String StartAddress = objectItem.getString("StartAddress");
					String EndAddress = objectItem.getString("EndAddress");
					String ChildStarTime = objectItem.getString("ChildStarTime");
					int Money = objectItem.getInt("Money");
					int PassengerPeopleCount = objectItem.getInt("PassengerPeopleCount");
					// Coordinates are kept as strings. The handler and map listener parse them
					// with Double.parseDouble, so a non-numeric value fails there, not here.
					String OnDriverLng = objectItem.getString("OnDriverLng");
					String OnDriverLat = objectItem.getString("OnDriverLat");
					String CreateTime = objectItem.getString("CreateTime");
					String PassengerPhone = objectItem.getString("PassengerPhone");
					String PassengerHead = objectItem.getString("PassengerHead");
					String PassengerName = objectItem.getString("PassengerName");
					String PassengerSex = objectItem.getString("PassengerSex");
					int PassengerID = objectItem.getInt("PassengerID");
					int OrderState = objectItem.getInt("OrderState");
					int isOnDriver = objectItem.getInt("IsOnDriver");
					Waitpay pay = new Waitpay();
					pay.setPassengerpeoplecount(PassengerPeopleCount);
					pay.setName(PassengerName);
					pay.setSex(PassengerSex);
					pay.setOrderState(OrderState);
					pay.setPassengerId(PassengerID);
					pay.setStatue(isOnDriver);
					pay.setChildStarTime(ChildStarTime);
					pay.setChildTravelID(ChildTravelID);
					pay.setCreateTime(CreateTime);
					pay.setEndaddress(EndAddress);
					pay.setMoney(Money);
					pay.setOnDriverLat(OnDriverLat);
					pay.setOnDriverLng(OnDriverLng);
					pay.setPassengerHead(PassengerHead);
					pay.setPassengerPhone(PassengerPhone);
					pay.setStartaddress(StartAddress);
					activity.passengerList.add(pay);
				}
				// These fields are read only after the whole array has parsed. A JSONException
				// earlier leaves them at their previous values.
				activity.driverDemandId = main.getInt("DriverDemandID");
				activity.orderId = main.getInt("MainTravelID");
				activity.passengerNum = main.getInt("PayUserCount");
				activity.moneySum = main.getInt("PayMoneySum");
				activity.demandType = main.getInt("DemandType");
				activity.distance = main.getDouble("Distance");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// This is sent even after a JSONException, so the screen shows whatever was parsed
			// before it.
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
