/*
 * Watches the verification-code field and stores its trimmed text in ForgetPassword.code.
 * nextButton is enabled only while that code is non-empty and the phone number has exactly 11
 * characters.
 */
package com.lanrono.driver.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.example.aapinche_driver.R;

/**
 * 验证码文本更改监听类
 *
 */
class CodeTextWatcher implements TextWatcher {
    final ForgetPassword forgetPassword;
    
    CodeTextWatcher(ForgetPassword password) {
        this.forgetPassword = password;
    }

    @Override
    public void afterTextChanged(Editable editable) {}

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // The value is trimmed, so a field holding only spaces counts as empty and keeps the
        // button disabled.
        forgetPassword.code = text.toString().trim();
        // phoneNum is read with no null check, so it must already hold a string before the first
        // change to this field.
        if (forgetPassword.code.length() > 0 && forgetPassword.phoneNum.length() == 11) {
            forgetPassword.nextButton.setBackgroundResource(R.drawable.red_button);
            forgetPassword.nextButton.setEnabled(true);
        } else {
            forgetPassword.nextButton.setBackgroundResource(R.color.gray);
            forgetPassword.nextButton.setEnabled(false);
        }
    }
}
