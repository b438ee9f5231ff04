/*
 * Sends the request for the driver's current travel state, using the user key and id stored in
 * preferences (defaults null and 0), and directs the reply to loading.routeObserver. Each call to
 * run() performs only this one send.
 */
package com.lanrono.driver.activity;

import com.lanrono.driver.request.RequestJson;
import com.lanrono.driver.util.PreferenceUtil;
import com.lanrono.driver.util.RequestSender;

/**
 * 发送网络请求获取行程状态
 */
class TravelStateRequest implements Runnable
{

    final CarPoolingLoading loading;
    TravelStateRequest(CarPoolingLoading loading)
    {
        this.loading = loading;
    }
    @Override
    public void run() 
    {

        RequestSender sender = new RequestSender();
        String params = RequestJson.buildUserKeyJson(
                PreferenceUtil.get(loading.getApplicationContext(), "mUserKey", (String) null),
                PreferenceUtil.get(loading.getApplicationContext(), "mUserId", 0));
        sender.send(loading.context, "getcurrentdrivertravelstate", params, loading.routeObserver);

    }
}
