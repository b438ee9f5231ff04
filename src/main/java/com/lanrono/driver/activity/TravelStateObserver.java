/*
 * Sends the driver to the next screen based on the travel state the server reports for
 * CarPoolingLoading. success(JSONObject) reads Data.state as a string. It then either sends a
 * follow-up request with the stored user key and id, or starts another activity and finishes the
 * loading screen. A false success flag, an unlisted state, a JSONException or a failure() callback
 * leave the screen as it is, with nothing shown to the user.
 */
package com.lanrono.driver.activity;

import android.content.Intent;

import com.lanrono.driver.bean.ReturnMode;
import com.lanrono.driver.net.NetManager;
import com.lanrono.driver.request.JsonUtil;
import com.lanrono.driver.request.RequestJson;
import com.lanrono.driver.util.PreferenceUtil;
import com.lanrono.driver.util.RequestSender;
import com.lanrono.driver.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 获取行程状态的类
 */
class TravelStateObserver implements NetManager.JSONObserver {
    final CarPoolingLoading loading;
    TravelStateObserver(CarPoolingLoading loading)
    {
        this.loading = loading;
    }
    @Override
    public void success(JSONObject json)
    {

        ReturnMode returnMode = JsonUtil.fromJson(json.toString(),ReturnMode.class);
        // Only a true flag is acted on; with no else branch, a refused request is silent.
        if(returnMode.getSuccess())
        {
            try
            {
                JSONObject obj = json.getJSONObject("Data");
                String bs = obj.getString("state");

                // State "1" is the only branch besides "10" that keeps this screen open; the push
                // request's reply goes to loading.orderObserver.
                if ("1".equals(bs))
                {
                    RequestSender sender = new RequestSender();
                    // The key and id come from preferences with defaults null and 0, so a request
                    // is still built and sent when none are stored.
                    String params = RequestJson.buildUserKeyJson(
                            PreferenceUtil.get(loading.getApplicationContext(), "mUserKey", (String) null),
                            PreferenceUtil.get(loading.getApplicationContext(), "mUserId", 0));
                    sender.send(loading.context, "tuisongchengke", params, loading.orderObserver);

                }else if("2".equals(bs))//去支付页面
                {
                    // States "2" and "8" lead to the same WaitingPay screen with no extras.
                    Intent intent = new Intent(loading.context, WaitingPay.class);
                    loading.startActivity(intent);
                    loading.finish();
                }else if("3".equals(bs))
                {
                    Intent intent = new Intent(loading.context, OrderSuccess.class);
                    loading.startActivity(intent);
                    loading.finish();
                }else if("4".equals(bs))//上班路线未添加，去线路设置
                {
                    ToastUtil.show(loading.context, "上班路线未添加");
                    Intent intent = new Intent(loading.context, SetRoute.class);
                    // States "4" through "7" differ only in the toast text; SetRoute receives the
                    // same bs=2 extra in all four.
                    intent.putExtra("bs", 2);
                    loading.startActivity(intent);
                    loading.finish();
                }else if("5".equals(bs))//下班路线未添加，去线路设置
                {
                    ToastUtil.show(loading.context, "下班路线未添加");
                    Intent intent = new Intent(loading.context, SetRoute.class);
                    intent.putExtra("bs", 2);
                    loading.startActivity(intent);
                    loading.finish();
                }else if("6".equals(bs))//上班线路锁定
                {
                    ToastUtil.show(loading.context, "上班路线锁定");
                    Intent intent = new Intent(loading.context, SetRoute.class);
                    intent.putExtra("bs", 2);
                    loading.startActivity(intent);
                    loading.finish();
                }
                else if("7".equals(bs))//下班线路锁定
                {
                    ToastUtil.show(loading.context, "下班路线锁定");
                    Intent intent = new Intent(loading.context, SetRoute.class);
                    intent.putExtra("bs", 2);
                    loading.startActivity(intent);
                    loading.finish();
                }
                else if("8".equals(bs))
                {
                    Intent intent = new Intent(loading.context, WaitingPay.class);
                    loading.startActivity(intent);
                    loading.finish();
                }
                else if("9".equals(bs))//去认证资料
                {
                    Intent intent = new Intent(loading.context, UserAuthentication.class);
                    // UserAuthentication receives bs=1, the only state that sends that value.
                    intent.putExtra("bs", 1);
                    loading.startActivity(intent);
                    loading.finish();
                }
                else if("10".equals(bs))//获取企业审核状态
                {
                    RequestSender sender = new RequestSender();
                    String params = RequestJson.buildUserKeyJson(
                            PreferenceUtil.get(loading.getApplicationContext(), "mUserKey", (String) null),
                            PreferenceUtil.get(loading.getApplicationContext(), "mUserId", 0));
                    // State 10 does not finish this screen here. CarPoolingEnterpriseObserver picks
                    // the next screen once the audit status arrives.
                    sender.send(loading.context, "getdriverenterpriseauditing", params, new CarPoolingEnterpriseObserver(this));
                }
                else if("11".equals(bs))//输入邀请码
                {
                    // States "11" and "12" build their intent from the application context but
                    // still start it through the activity, which finishes right after.
                    Intent intent = new Intent(loading.getApplicationContext(), InvitationCode.class);
                    loading.startActivity(intent);
                    loading.finish();
                }
                else if("12".equals(bs))//添加车辆
                {
                    Intent intent = new Intent(loading.getApplicationContext(), RegisterCarInfo.class);
                    loading.startActivity(intent);
                    loading.finish();
                }

            } catch (JSONException e)
            {
                // A missing Data object or state key is only logged, and no screen change follows.
                e.printStackTrace();
            }
        }
    }

    /**
     * Failures are ignored, so the loading screen stays as it was.
     */
    @Override
    public void failure(String msg) {

    }

    @Override
    public void success(String msg) {

    }

    @Override
    public void onstart() {

    }
}
