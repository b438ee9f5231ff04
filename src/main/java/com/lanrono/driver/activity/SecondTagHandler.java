/*
 * On any message, passes the owner's context and the tag fixed at construction to
 * OrderNavigator.startActivityByCode; the message itself is not read.
 */
package com.lanrono.driver.activity;

import android.os.Handler;
import android.os.Message;

import com.lanrono.driver.ui.OrderNavigator;

class SecondTagHandler extends Handler {
    final HomePageOne owner;
    private final String tag;

    SecondTagHandler(HomePageOne activity, String s) {
        super();
        owner = activity;
        tag = s;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        OrderNavigator.getInstance();
        OrderNavigator.startActivityByCode(owner.context, tag);
    }

};
