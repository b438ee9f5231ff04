/*
 * Runs the Alipay SDK's PayTask.pay with payInfo on whatever thread executes it, then hands the
 * result string to payBank.mHandler as a Message with what 1.
 */
package com.lanrono.driver.activity;

import android.os.Message;

class PayBankAlipayTask implements Runnable {
    private final String payInfo;
    final PayBank payBank;

    PayBankAlipayTask(PayBank payBank, String payInfo) {
        this.payBank = payBank;
        this.payInfo = payInfo;
    }

    @Override
    public void run() {
        String result = new com.alipay.sdk.app.PayTask(this.payBank).pay(this.payInfo);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        this.payBank.mHandler.sendMessage(msg);
    }
}
