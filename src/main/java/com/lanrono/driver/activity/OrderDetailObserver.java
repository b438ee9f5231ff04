/*
 * Parses the order-detail reply into Waitpay items for the Order_detail screen, then signals its
 * handler to show them. The reply is read twice: first through JsonUtil into ReturnMode to check
 * the success flag and data, then as raw JSON to walk the Data array. Items go into the activity's
 * orderItems, which OrderDetailHandler wraps on message 120.
 */
package com.lanrono.driver.activity;

import com.lanrono.driver.Entity.Waitpay;
import com.lanrono.driver.bean.ReturnMode;
import com.lanrono.driver.request.JsonUtil;
import com.lanrono.driver.net.NetManager.JSONObserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class OrderDetailObserver implements JSONObserver {

	private final Order_detail activity;

	OrderDetailObserver(Order_detail activity) {
		this.activity = activity;
	}

	@Override
	public void onstart() {

	}

	@Override
	public void success(JSONObject json) {
		ReturnMode mode = JsonUtil.fromJson(json.toString(), ReturnMode.class);
		// A false flag or missing data sends no message, so the list is left as it was.
		if (mode.getSuccess() && mode.getData() != null) {
			try {
				// Each typed read throws JSONException if its key is missing or has the wrong
				// type, and that ends the whole loop.
				JSONArray array = json.getJSONArray("Data");
				for (int i = 0; i < array.length(); i++) {
					JSONObject objectItem = array.getJSONObject(i);
					String head = objectItem.getString("Head");
					String sex = objectItem.getString("Sex");
					String orderId = objectItem.getString("OrderID");
					String name = objectItem.getString("Name");
					String startAddress = objectItem.getString("StartAddress");
					String endAddress = objectItem.getString("EndAddress");
					String startTime = objectItem.getString("StartTime");
					int money = objectItem.getInt("Money");
					int state = objectItem.getInt("State");
					boolean isDaoDa = objectItem.getBoolean("IsDaoDa");
					int payType = objectItem.getInt("PayType");
					Waitpay pay = new Waitpay();
					pay.setName(name);
					pay.setPassengerHead(head);
					pay.setSex(sex);
					pay.setStartaddress(startAddress);
					pay.setEndaddress(endAddress);
					pay.setChildStarTime(startTime);
					pay.setMoney(money);
					pay.setStatue(state);
					// The list is not cleared first, so a second reply appends to the items of
					// earlier ones.
					activity.orderItems.add(pay);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			activity.detailHandler.sendEmptyMessage(120);
		}
	}

	@Override
	public void failure(String err) {

	}

	@Override
	public void success(String str) {

	}

}
