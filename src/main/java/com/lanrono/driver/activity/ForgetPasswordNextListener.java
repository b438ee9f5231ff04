/*
 * Click handler that passes every click straight to the checker object of its ForgetPassword
 * screen and adds no logic of its own.
 */
package com.lanrono.driver.activity;

import android.view.View;

class ForgetPasswordNextListener implements View.OnClickListener {
        final ForgetPassword forgetPassword;
        
        ForgetPasswordNextListener(ForgetPassword password) {
            this.forgetPassword = password;
        }
        
        @Override
        public void onClick(View view) {
            forgetPassword.checker.check();
        }
    }
