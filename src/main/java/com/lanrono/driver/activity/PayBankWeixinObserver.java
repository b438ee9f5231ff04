/*
 * Handles the reply to PayBank's prepay-order request; onstart shows a loading dialog and every
 * reply dismisses it. On success the order number and the result fields are copied into PayBank, a
 * WX API client is created and registered under the returned appid, and sendWxPay gets the prepay
 * id. An unsuccessful reply clears orderNo.
 */
package com.lanrono.driver.activity;

import com.lanrono.driver.app.AppContext;
import com.lanrono.driver.bean.ReturnMode;
import com.lanrono.driver.net.NetManager.JSONObserver;
import com.lanrono.driver.request.JsonUtil;
import com.alibaba.fastjson.JSON;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class PayBankWeixinObserver implements JSONObserver {
    final PayBank payBank;

    PayBankWeixinObserver(PayBank payBank) {
        this.payBank = payBank;
    }

    @Override
    public void onstart() {
        this.payBank.onConnected(this.payBank.mContext, "正在获取预支付订单");
    }

    @Override
    public void success(JSONObject arg0) {
        try {
            this.payBank.onFinish();
            ReturnMode returnMode = (ReturnMode) JsonUtil.fromJson(arg0.toString(), ReturnMode.class);
            if (returnMode.getSuccess()) {
                Map maps = (Map) JSON.parseObject(returnMode.getData().toString());
                this.payBank.orderNo = maps.get("order").toString();
                JSONObject object = arg0.getJSONObject("Data");
                // Both parsers read Data.order; this second read is the value that stays.
                this.payBank.orderNo = object.getString("order");
                // Data.result must hold prepay_id, appid, mch_id and nonce_str; a missing key
                // throws JSONException, caught below, and no payment is sent.
                JSONObject object2 = object.getJSONObject("result");
                String prepayID = object2.getString("prepay_id");
                PayBank.appId = object2.getString("appid");
                AppContext.weixinAppId = PayBank.appId;
                this.payBank.partnerId = object2.getString("mch_id");
                this.payBank.nonceStr = object2.getString("nonce_str");
                this.payBank.wxApi = WXAPIFactory.createWXAPI(this.payBank.mContext, PayBank.appId);
                this.payBank.payReq = new PayReq();
                this.payBank.logBuffer = new StringBuffer();
                // Registered before sendWxPay so the request goes out under the same appId.
                this.payBank.wxApi.registerApp(PayBank.appId);
                this.payBank.sendWxPay(prepayID);
            } else {
                // An empty orderNo makes PayBankClickListener request a new order on the next tap
                // of the app-payment row.
                this.payBank.orderNo = "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void success(String arg0) {
        this.payBank.onFinish();
    }

    @Override
    public void failure(String arg0) {
        this.payBank.onFinish();
    }
}
