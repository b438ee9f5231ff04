/*
 * Handles a pay-string reply for Paying: on success it replaces Paying.paystringMode, loads the
 * new url in webView and returns to the page child, otherwise it toasts the server message with
 * the application context.
 */
package com.lanrono.driver.activity;

import com.lanrono.driver.Entity.PaystringMode;
import com.lanrono.driver.bean.ReturnMode;
import com.lanrono.driver.net.NetManager.JSONObserver;
import com.lanrono.driver.request.JsonUtil;
import com.lanrono.driver.util.ToastUtil;
import com.alibaba.fastjson.JSON;

import org.json.JSONObject;

class PayingUrlObserver implements JSONObserver {
    final Paying paying;

    PayingUrlObserver(Paying paying) {
        this.paying = paying;
    }

    @Override
    public void onstart() {
    }

    @Override
    public void success(JSONObject json) {
        ReturnMode mode = (ReturnMode) JsonUtil.fromJson(json.toString(), ReturnMode.class);
        if (mode.getSuccess()) {
            Paying.paystringMode = (PaystringMode) JSON.parseObject(mode.getData().toString(), PaystringMode.class);
            // Unlike PayingPayStringObserver it does not update paying.url, so that field keeps
            // the earlier address.
            this.paying.webView.loadUrl(Paying.paystringMode.getUrl());
            this.paying.loadingView.setVisibility(0);
            this.paying.viewFlipper.setDisplayedChild(0);
            return;
        }
        ToastUtil.show(this.paying.getApplicationContext(), mode.getMsg());
    }

    @Override
    public void success(String arg0) {
    }

    @Override
    public void failure(String arg0) {
    }
}
