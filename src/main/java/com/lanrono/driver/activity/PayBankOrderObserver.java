/*
 * Handles the reply to a server payment-order request: a successful reply opens Paying with the
 * returned url, a failed one toasts the server message, and every outcome re-enables payButton.
 */
package com.lanrono.driver.activity;

import android.content.Intent;

import com.lanrono.driver.Entity.PaystringMode;
import com.lanrono.driver.bean.ReturnMode;
import com.lanrono.driver.net.NetManager.JSONObserver;
import com.lanrono.driver.request.JsonUtil;
import com.lanrono.driver.util.ToastUtil;
import com.alibaba.fastjson.JSON;

import org.json.JSONObject;

class PayBankOrderObserver implements JSONObserver {
    final PayBank payBank;

    PayBankOrderObserver(PayBank payBank) {
        this.payBank = payBank;
    }

    @Override
    public void onstart() {
    }

    @Override
    public void success(JSONObject json) {
        ReturnMode mode = (ReturnMode) JsonUtil.fromJson(json.toString(), ReturnMode.class);
        if (mode.getSuccess()) {
            // Kept in the static field as well as the intent because Paying's listeners read the
            // order number from Paying.paystringMode.
            Paying.paystringMode = (PaystringMode) JSON.parseObject(mode.getData().toString(), PaystringMode.class);
            String url = Paying.paystringMode.getUrl();
            Intent intent = new Intent(this.payBank.mContext, Paying.class);
            intent.putExtra("url", url);
            // Paying's result returns to PayBank under request code 2.
            this.payBank.startActivityForResult(intent, 2);
            this.payBank.payButton.setEnabled(true);
            return;
        }
        ToastUtil.show(this.payBank.getApplicationContext(), mode.getMsg());
        this.payBank.payButton.setEnabled(true);
    }

    @Override
    public void success(String arg0) {
        // String replies and failures only re-enable the button, with no message.
        this.payBank.payButton.setEnabled(true);
    }

    @Override
    public void failure(String arg0) {
        this.payBank.payButton.setEnabled(true);
    }
}
