/*
 * Handles a pay-string reply for Paying. On success it replaces the static Paying.paystringMode,
 * stores its url in paying.url, loads it in webView and shows the page child again; otherwise it
 * toasts the server message. String replies and failures are ignored.
 */
package com.lanrono.driver.activity;

import com.lanrono.driver.Entity.PaystringMode;
import com.lanrono.driver.app.AppContext;
import com.lanrono.driver.bean.ReturnMode;
import com.lanrono.driver.net.NetManager.JSONObserver;
import com.lanrono.driver.request.JsonUtil;
import com.alibaba.fastjson.JSON;

import org.json.JSONObject;

class PayingPayStringObserver implements JSONObserver {
    final Paying paying;

    PayingPayStringObserver(Paying paying) {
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
            this.paying.url = Paying.paystringMode.getUrl();
            this.paying.webView.loadUrl(this.paying.url);
            // 0 is View.VISIBLE; child 0 is the page view that PayingConfirmObserver's showNext
            // left.
            this.paying.loadingView.setVisibility(0);
            this.paying.viewFlipper.setDisplayedChild(0);
            return;
        }
        AppContext.showToast(this.paying.context, mode.getMsg());
    }

    @Override
    public void success(String arg0) {
    }

    @Override
    public void failure(String arg0) {
    }
}
