/*
 * Parses a successful pay-list reply into fields that WaitingPay shares with its handlers and
 * listeners. Each payUserList entry becomes a Waitpay in waitpays, and the Data object supplies
 * the main trip's ids, addresses, counts, times, seat figures and route endpoints. The failure and
 * string callbacks do nothing, so a failed request leaves the screen as it was.
 */
package com.lanrono.driver.activity;

import com.lanrono.driver.Entity.Waitpay;
import com.lanrono.driver.bean.ReturnMode;
import com.lanrono.driver.net.NetManager.JSONObserver;
import com.lanrono.driver.request.JsonUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills WaitingPay from the pay-list reply, then posts 200 to payHandler so PayHandler lays out the
 * screen.
 */
class PayListObserver implements JSONObserver {
	final WaitingPay activity;

	PayListObserver(WaitingPay activity) {
		this.activity = activity;
	}

	@Override
	public void onstart() {

	}

	@Override
	public void success(JSONObject result) {
		ReturnMode returnMode = JsonUtil.fromJson(result.toString(), ReturnMode.class);
		// A successful reply with non-null Data is required. Otherwise nothing changes and no 200
		// is posted.
		if ((returnMode.getSuccess()) && (returnMode.getData() != null)) {
			try {
				JSONObject data = result.getJSONObject("Data");
				JSONArray payUserList = data.getJSONArray("payUserList");
				// The list is cleared first, so a refresh replaces the passengers instead of
				// appending duplicates.
				this.activity.waitpays.clear();
				for (int i = 0; i < payUserList.length(); i++) {
					// 子行程id
					JSONObject payuser = payUserList.getJSONObject(i);
					// Every key is required, because getInt and getString throw JSONException when
					// a key is missing, which ends the loop at that entry.
					int childID = payuser.getInt("ChildTravelID");
					String start = payuser.getString("StartAddress");
					String end = payuser.getString("EndAddress");
					String time = payuser.getString("ChildStarTime");
					int price = payuser.getInt("Money");
					int orderState = payuser.getInt("OrderState");
					int count = payuser.getInt("PassengerPeopleCount");
					String onLng = payuser.getString("OnDriverLng");
					String onLat = payuser.getString("OnDriverLat");
					String createtime = payuser.getString("CreateTime");
					String phone = payuser.getString("PassengerPhone");
					String head = payuser.getString("PassengerHead");
					String name = payuser.getString("PassengerName");
					String sex = payuser.getString("PassengerSex");

					Waitpay wh = new Waitpay();
					wh.setName(name);
					wh.setSex(sex);
					wh.setPassengerpeoplecount(count);
					wh.setOrderState(orderState);
					wh.setChildStarTime(time);
					wh.setChildTravelID(childID);
					wh.setCreateTime(createtime);
					wh.setEndaddress(end);
					wh.setMoney(price);
					wh.setOnDriverLat(onLat);
					wh.setOnDriverLng(onLng);
					wh.setPassengerHead(head);
					wh.setPassengerPhone(phone);
					wh.setStartaddress(start);
					// Each new entry starts with statue -1.
					wh.setStatue(-1);
					activity.waitpays.add(wh);
				}
				// These two ids are sent back by the start-trip and cancel-trip requests.
				this.activity.driverState = data.getInt("DriverDemandID");
				this.activity.pageState = data.getInt("MainTravelID");
				this.activity.startName = data.getString("MainStarAddress");
				this.activity.endName = data.getString("MainEndAddress");
				this.activity.passengerNum = data.getInt("PayUserCount");
				this.activity.seatCount = data.getInt("PayMoneySum");
				this.activity.reward = data.getInt("BuTieMoney");
				this.activity.demandType = data.getInt("DemandType");
				// PayHandler subtracts the creation time from the server time to get the elapsed
				// time that drives the countdown and fee.
				this.activity.emptyTitle = data.getString("MainTravelCreateTime");
				this.activity.emptyNote = data.getString("SystemTime");
				this.activity.orderNo = data.getString("MainStarTime");
				this.activity.flagPaid = data.getBoolean("IsStarTravel");
				this.activity.distance = data.getDouble("Distance");
				// 车辆座位数
				this.activity.waitSeconds = data.getInt("DriverCarZuoWeiCount");
				// 已经上车的乘客总人数
				this.activity.statusCode = data.getInt("HavePassengerYiZuoCount");
				// Double.parseDouble throws NumberFormatException, not JSONException, so the catch
				// below names both.
				this.activity.startLat = Double.parseDouble(data.getString("Startlat"));
				this.activity.startLng = Double.parseDouble(data.getString("Startlng"));
				this.activity.endLat = Double.parseDouble(data.getString("Endlat"));
				this.activity.endLng = Double.parseDouble(data.getString("Endlng"));
				// PlanNumber sets the route strategy, and the four coordinates above give the
				// route's start and end points.
				this.activity.routeStrategy = data.getInt("PlanNumber");
			} catch (JSONException | NumberFormatException e) {
				e.printStackTrace();
			}
			// Posted even after a parse error. PayHandler may then lay out partly updated fields
			// and a partly filled list.
			this.activity.payHandler.sendEmptyMessage(200);
		}
	}

	@Override
	public void success(String result) {

	}

	@Override
	public void failure(String msg) {

	}
}
