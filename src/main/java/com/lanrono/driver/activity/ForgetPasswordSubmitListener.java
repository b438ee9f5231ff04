/*
 * Click handler that asks the ForgetPassword screen's codeSender to send a code, always passing
 * false, and keeps no state of its own.
 */
package com.lanrono.driver.activity;

import android.view.View;

/**
 * 获取验证码监听类
 *
 */
class ForgetPasswordSubmitListener implements View.OnClickListener {
    final ForgetPassword forgetPassword;
    
    ForgetPasswordSubmitListener(ForgetPassword password) {
        this.forgetPassword = password;
    }
    
    @Override
    public void onClick(View view) {
        forgetPassword.codeSender.sendCode(false);
    }
}
