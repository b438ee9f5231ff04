/*
 * Runs one countdown tick per message: it decrements ForgetPassword.countdown, shows the remaining
 * seconds on codeButton, and at zero re-enables the button with its normal label.
 */
package com.lanrono.driver.activity;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {
    final ForgetPassword forgetPassword;
    
    CountdownHandler(ForgetPassword password) {
        super();
        this.forgetPassword = password;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        forgetPassword.countdown = forgetPassword.countdown - 1;
        forgetPassword.codeButton.setText("(" + forgetPassword.countdown + ")秒");
        // Testing <= 0 also resets the button if extra ticks push countdown below zero. For
        // example, from 1 the tick sets 0, and the "(0)秒" text is replaced at once.
        if (forgetPassword.countdown <= 0) {
            forgetPassword.codeButton.setEnabled(true);
            forgetPassword.codeButton.setText("获取验证码");
        }
    }
}
