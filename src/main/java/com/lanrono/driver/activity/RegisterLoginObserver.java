/*
 * Handles the login reply during registration in RegisterPassword. On success, the user id and key
 * from the data are stored in preferences and the location service, if one exists, is refreshed. A
 * refused reply does nothing. On failure the user is asked to log in again, every activity in
 * ActivityStack is finished, a "registerFinish" broadcast is sent and MainPageActivity starts.
 */
package com.lanrono.driver.activity;

import android.content.Intent;

import com.lanrono.driver.app.ActivityStack;
import com.lanrono.driver.app.AppContext;
import com.lanrono.driver.bean.ReturnMode;
import com.lanrono.driver.request.JsonUtil;
import com.lanrono.driver.net.NetManager.JSONObserver;
import com.lanrono.driver.util.PreferenceUtil;
import com.alibaba.fastjson.JSON;

import java.util.Map;

import org.json.JSONObject;

class RegisterLoginObserver implements JSONObserver {

   RegisterPassword activity;

	RegisterLoginObserver( RegisterPassword registerPassword) {
	this.activity =   registerPassword;
	}

	
    @Override
    public void onstart() {
        
    }

    @Override
    public void success(JSONObject response) {
        ReturnMode mode = JsonUtil.fromJson(response.toString(), ReturnMode.class);

        if (mode.getSuccess()) {
            Map jsonObject = JSON.parseObject(mode.getData().toString()
                    .trim());
            String userKey = jsonObject.get("Key").toString();
            // Id must parse as an Integer; any other type makes the cast throw. A missing Key
            // throws too, and nothing here catches either.
            int userId = (Integer) jsonObject.get("Id");
            PreferenceUtil.putInt(AppContext.context, "mUserId", userId);
            // The key is stored as a string, and the id as an int under a separate preference key.
            PreferenceUtil.putString(AppContext.context, "mUserKey", userKey + "");
            if(AppContext.locationService!= null)
            	{
            	AppContext.locationService.refresh();
            	}
        }

    }

    @Override
    public void success(String response) {
        // The loading dialog is dismissed only on this String reply path.
        activity.dismissLoading();
    }

    @Override
    public void failure(String msg) {
        AppContext.showToast(activity.context, "登录失败，请重新登录");
        ActivityStack.getInstance().finishAll();
        activity.getApplicationContext().sendBroadcast(new Intent("registerFinish"));
        Intent intent = new Intent();
        intent.setClass(activity.getApplicationContext(), MainPageActivity.class);
        activity.startActivity(intent);
    }

}
