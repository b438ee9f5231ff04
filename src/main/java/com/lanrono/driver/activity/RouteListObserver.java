/*
 * Parses the server's route list for SetRoute and passes it to RouteDataHandler. A reply whose
 * Success is true has its Data array read one object at a time. Each object becomes a
 * RegisterDriverInfo with its addresses, times, coordinates, open flag, people count, plan number
 * and type. The items are appended to SetRoute.routeInfos, and then message 16 is sent. A failed
 * request sends message 120 instead, so the handler can re-enable the route layouts.
 */
package com.lanrono.driver.activity;

import com.lanrono.driver.Entity.RegisterDriverInfo;
import com.lanrono.driver.net.NetManager.JSONObserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RouteListObserver implements JSONObserver {
	final SetRoute setRoute;
	RouteListObserver(SetRoute setRoute) {
		super();
		this.setRoute = setRoute;
	}

	@Override
	public void failure(String error) {
		setRoute.routeHandler.sendEmptyMessage(120);
	}

	@Override
	public void onstart() {

	}

	@Override
	public void success(String json) {

	}

	@Override
	public void success(JSONObject json) {
		try {
			JSONArray datas = null;
			// getBoolean throws if Success is absent; when it is false, no message is sent at all.
			if (json.getBoolean("Success")) {
				datas = json.getJSONArray("Data");

				for (int i = 0; i < datas.length(); i++) {
					JSONObject mObject = datas.getJSONObject(i);

					// Every get call below throws JSONException on a missing key. That ends the
					// whole loop: items added before the failing object stay in routeInfos, but
					// message 16 is never sent.
					int mID = mObject.getInt("ID");
					int mUserID = mObject.getInt("UserID");
					int mUserType = mObject.getInt("UserType");
					String mStartAddress = mObject.getString("StartAddress");

					String mEndAddress = mObject.getString("EndAddress");
					String mStartLng = mObject.getString("StartLng");

					String mStartLat = mObject.getString("StartLat");

					String mEndLng = mObject.getString("EndLng");
					String mEndLat = mObject.getString("EndLat");

					String mStartTime = mObject.getString("StartTime");

					String mEndTime = mObject.getString("EndTime");

					String mCreateTime = mObject.getString("CreateTime");

					String mPeopleCount = mObject.getString("PeopleCount");

					int mStartOwnerID = mObject.getInt("StartOwnerID");

					int mEndOwnerID = mObject.getInt("EndOwnerID");

					double mDistance = mObject.getDouble("Distance");

					int mIsGuoQi = mObject.getInt("IsGuoQi");
					int mPlanNumber = mObject.getInt("PlanNumber");
					int mDemandType = mObject.getInt("DemandType");
					int mIsGuanBi = mObject.getInt("IsGuanBi");
					String mGuoQiTime = mObject.getString("GuoQiTime");
					RegisterDriverInfo item = new RegisterDriverInfo();
					item.setStartaddress(mStartAddress);
					item.setEndaddress(mEndAddress);
					item.setStarttime(mStartTime);
					item.setEndtime(mEndTime);
					// Coordinates arrive as strings and are parsed here. A non-numeric value
					// throws NumberFormatException, which the JSONException catch below does not
					// cover.
					item.setFromlat(Double.parseDouble(mStartLat));
					item.setFromlng(Double.parseDouble(mStartLng));
					item.setTolat(Double.parseDouble(mEndLat));
					item.setTolng(Double.parseDouble(mEndLng));
					// IsGuanBi is stored as isopen, which RouteDataHandler shows as off when it is
					// 0.
					item.setIsopen(mIsGuanBi);
					item.setStartownerid(String.valueOf(mStartOwnerID));
					item.setEndownerid(String.valueOf(mEndOwnerID));
					item.setPeoplecoun(mPeopleCount);
					item.setSbnum(mPlanNumber);
					// DemandType becomes the route type; RouteDataHandler puts a lone type-1 route
					// in the first slot.
					item.setType(mDemandType);

					// Items are appended to the activity's shared list; this method does not clear
					// it first.
					setRoute.routeInfos.add(item);
				}
				// Sent once after the whole array is added, even when Data is empty.
				setRoute.routeHandler.sendEmptyMessage(16);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
};
