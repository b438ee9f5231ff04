/*
 * Handler that, on any message, passes the owner's context and the tag fixed at construction to
 * OrderNavigator.startActivityByCode; the message contents are not read.
 */
package com.lanrono.driver.activity;

import android.os.Handler;
import android.os.Message;

import com.lanrono.driver.ui.OrderNavigator;

class FirstTagHandler extends Handler {
    final HomePageOne owner;
    private final String tag;

    FirstTagHandler(HomePageOne activity, String tag) {
        super();
        owner = activity;
        this.tag = tag;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        OrderNavigator.getInstance();
        OrderNavigator.startActivityByCode(owner.context, tag);
    }
}
