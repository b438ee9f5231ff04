/*
 * Asks the server, through the ispayment request, whether the current Paying order is paid; the
 * reply goes to paying.confirmObserver.
 */
package com.lanrono.driver.activity;

import android.view.View;

import com.lanrono.driver.app.AppContext;
import com.lanrono.driver.net.NetManager;
import com.lanrono.driver.request.RequestJson;
import com.lanrono.driver.util.RequestSender;

class PayingCheckListener implements View.OnClickListener {
    final Paying paying;

    PayingCheckListener(Paying paying) {
        this.paying = paying;
    }

    @Override
    public void onClick(View v) {
        new NetManager();
        RequestSender sender = new RequestSender();
        // Paying.paystringMode must already hold the order, as set by the observers that load the
        // pay string.
        String json = RequestJson.buildOrderNumberJson(AppContext.getUserKey(), Paying.paystringMode.getOrder(),
                AppContext.getDriverId(), 1);
        sender.send(this.paying.context, "ispayment", json, this.paying.confirmObserver);
    }
}
