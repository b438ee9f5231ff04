/*
 * Handles the reply to the registration form sent from RegisterPassword. onstart shows a "正在注册..."
 * dialog that cannot be cancelled. On success the phone number, user id and key are stored and the
 * location service is refreshed. Then a second request, "adddriverdemand", is built from the route
 * and times in activity.registerInfo and sent with activity.sendObserver, which carries the flow
 * on. A refused reply toasts the server message and closes the dialog. A network failure, or any
 * exception while handling success, goes to failure, which closes the dialog and shows the
 * message.
 */
package com.lanrono.driver.activity;

import com.lanrono.driver.app.AppContext;
import com.lanrono.driver.bean.ReturnMode;
import com.lanrono.driver.request.JsonUtil;
import com.lanrono.driver.request.RequestJson;
import com.lanrono.driver.net.NetManager.JSONObserver;
import com.lanrono.driver.util.PreferenceUtil;
import com.lanrono.driver.util.RequestSender;
import com.lanrono.driver.util.ToastUtil;
import com.alibaba.fastjson.JSON;

import java.util.Map;

import org.json.JSONObject;

class RegisterSubmitObserver implements JSONObserver {

   RegisterPassword activity;
	RegisterSubmitObserver( RegisterPassword registerPassword) {
	this.activity=registerPassword;
	}

	
    @Override
    public void onstart() {
        activity.showLoading(activity.activityContext, "正在注册...");
        try {
        	// Any exception here is only printed, so a problem with the dialog does not stop the
        	// request; the dialog just stays cancellable.
        	activity.loadingDialog.setCancelable(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

    @Override
    public void success(JSONObject response) {
        ReturnMode mode = JsonUtil.fromJson(response.toString(), ReturnMode.class);

        // On this path the loading dialog is dismissed by activity.sendObserver, or by failure.
        if (mode.getSuccess()) {
            try {
                // 存电话号码
            	PreferenceUtil.putString(AppContext.context, "phone", activity.registerInfo.getMobile());
                Map jsonObject = JSON.parseObject(mode.getData().toString()
                        .trim());
                String userKey = jsonObject.get("Key").toString();
                // Id must parse as an Integer; any other type throws ClassCastException into the
                // catch below.
                int userId = (Integer) jsonObject.get("Id");
                PreferenceUtil.putInt(AppContext.context, "mUserId", userId);
                PreferenceUtil.putString(AppContext.context, "mUserKey", userKey + "");
                if(AppContext.locationService!= null)
                	{
                	AppContext.locationService.refresh();
                	}
                // The coordinates in registerInfo are strings turned into numbers by
                // Double.valueOf. A null one throws NullPointerException and a non-numeric one
                // throws NumberFormatException, both into the catch below.
                RequestSender requestSender = new RequestSender();
                // A reply whose data fails to parse throws into the catch below. The demand is then
                // not sent; the id and key written before the failure remain stored.
                String json = RequestJson
                        .buildDemandOvertimeJson(userKey, userId, activity.registerInfo.getStartaddress(),
                                activity.registerInfo.getEndaddress(), Double.valueOf(activity.registerInfo.getFromlng()),
                                Double.valueOf(activity.registerInfo.getFromlat()),
                                Double.valueOf(activity.registerInfo.getTolng()),
                                Double.valueOf(activity.registerInfo.getTolat()), activity.registerInfo.getStarttime(),
                                activity.registerInfo.getEndtime(), activity.registerInfo.getPeoplecoun(),
                                activity.registerInfo.getStartownerid(), activity.registerInfo.getEndownerid(),
                                activity.registerInfo.getDistance(),
                                activity.registerInfo.getXiabanstarttime(), activity.registerInfo
                                        .getXiabanendtime(), activity.registerInfo
                                        .getXiabandistance(), activity.registerInfo.getSbnum(),
                                activity.registerInfo.getXbnum() );
                // The key and id just parsed go straight into the demand body, so the second
                // request does not depend on the preference writes above.
                requestSender.sendRequest(activity.activityContext, "adddriverdemand", json,
                		activity.sendObserver);
            } catch (Exception e) {
                e.printStackTrace();
                // The exception itself is not shown; the user sees the fixed message, and the
                // dialog is closed by failure.
                failure("注册信息异常，请重新登录");
            }
        } else {
           ToastUtil.showText(activity.getApplicationContext(), mode.getMsg());
            // The dialog is closed here because no second request follows a refused reply.
            activity.dismissLoading();
        }
    }

    @Override
    public void success(String content) {
        
    }

    @Override
    public void failure(String msg) {
        activity.dismissLoading();
        ToastUtil.show(activity.activityContext, msg);
    }

}
