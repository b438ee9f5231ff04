/*
 * Watches the phone-number field and stores its trimmed text in ForgetPassword.phoneNum.
 * codeButton is enabled at exactly 11 characters and disabled below that. nextButton follows the
 * same rule as in the code watcher and also needs a non-empty code.
 */
package com.lanrono.driver.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.example.aapinche_driver.R;

/**
 * 用户手机号文本更改监听类
 *
 */
class PhoneTextWatcher implements TextWatcher {
    final ForgetPassword forgetPassword;
    
    PhoneTextWatcher(ForgetPassword password) {
        this.forgetPassword = password;
    }

    @Override
    public void afterTextChanged(Editable editable) {}

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        forgetPassword.phoneNum = text.toString().trim();
        if (forgetPassword.phoneNum.length() == 11) {
            forgetPassword.codeButton.setBackgroundResource(R.drawable.red_button);
            forgetPassword.codeButton.setEnabled(true);
        }
        // A length above 11 matches neither test, so codeButton keeps its previous state. Typing
        // past 11 leaves it enabled; pasting 12 characters into an empty field leaves it disabled.
        if (forgetPassword.phoneNum.length() < 11) {
            forgetPassword.codeButton.setBackgroundResource(R.color.gray);
            forgetPassword.codeButton.setEnabled(false);
        }
        // code stays null until the code field is first edited, so this check is needed before
        // reading its length.
        if (forgetPassword.code != null && forgetPassword.code.length() > 0 && forgetPassword.phoneNum.length() == 11) {
            forgetPassword.nextButton.setBackgroundResource(R.drawable.red_button);
            forgetPassword.nextButton.setEnabled(true);
        } else {
            forgetPassword.nextButton.setBackgroundResource(R.color.gray);
            forgetPassword.nextButton.setEnabled(false);
        }
    }
}
