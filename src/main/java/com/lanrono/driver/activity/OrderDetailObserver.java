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
		ReturnMode mode = JsonUtil.parse(json.toString(), ReturnMode.class);
		// Nothing is posted unless the call succeeded and carried data.
		if (mode.getSuccess() && mode.getData() != null) {
			try {
				JSONArray array = json.getJSONArray("Data");
				// orderItems is not cleared here, so every successful response appends to the list
				// already shown.
				for (int i = 0; i < array.length(); i++) {
					JSONObject objectItem = array.getJSONObject(i);
					String Head = objectItem.getString("Head");
					String Sex = objectItem.getString("Sex");
					String OrderID = objectItem.getString("OrderID");
					String Name = objectItem.getString("Name");
					String StartAddress = objectItem.getString("StartAddress");
					String EndAddress = objectItem.getString("EndAddress");
					String StartTime = objectItem.getString("StartTime");
					int Money = objectItem.getInt("Money");
					int State = objectItem.getInt("State");
					// IsDaoDa and PayType must be present with these types, or parsing stops at
					// this item.
					boolean IsDaoDa = objectItem.getBoolean("IsDaoDa");
					int PayType = objectItem.getInt("PayType");
					Waitpay pay = new Waitpay();
					pay.setName(Name);
					pay.setPassengerHead(Head);
					pay.setSex(Sex);
					pay.setStartaddress(StartAddress);
					pay.setEndaddress(EndAddress);
					pay.setChildStarTime(StartTime);
					pay.setMoney(Money);
					pay.setStatue(State);
					activity.orderItems.add(pay);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// This is sent even after a JSONException, so the list shows the items parsed before
			// it.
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
