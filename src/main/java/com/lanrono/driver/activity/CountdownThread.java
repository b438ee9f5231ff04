package com.lanrono.driver.activity;

import android.os.Message;

class CountdownThread extends Thread {
    final ForgetPassword forgetPassword;
    
    CountdownThread(ForgetPassword password) {
        super();
        this.forgetPassword = password;
    }

    @Override
    public void run() {
        // Posts one tick per second to countdownHandler, which decrements countdown on its own thread. The
        // loop ends once that reaches zero.
        while (forgetPassword.countdown > 0) {
            try {
                sleep(1000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            Message msg = forgetPassword.countdownHandler.obtainMessage();
            forgetPassword.countdownHandler.sendMessage(msg);
        }
    }
}
