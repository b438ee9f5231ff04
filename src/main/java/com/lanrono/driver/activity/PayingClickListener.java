/*
 * Handles Paying's buttons: the retry button requests a fresh pay string for the same order, the
 * two exit buttons close Paying, and pay_yijian opens Idea before closing Paying; other ids are
 * ignored.
 */
package com.lanrono.driver.activity;

import android.content.Intent;
import android.view.View;

import com.lanrono.driver.app.AppContext;
import com.lanrono.driver.net.NetManager;
import com.lanrono.driver.request.RequestJson;
import com.lanrono.driver.util.RequestSender;
import com.example.aapinche_driver.R;

class PayingClickListener implements View.OnClickListener {
    final Paying paying;

    PayingClickListener(Paying paying) {
        this.paying = paying;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.aply_again:
                new NetManager();
                RequestSender sender = new RequestSender();
                // The order number comes from Paying.paystringMode, so the retry targets the order
                // already being paid.
                String json = RequestJson.buildOrderNumberUserJson(AppContext.getUserKey(), AppContext.getDriverId(),
                        Paying.paystringMode.getOrder());
                sender.send(this.paying.context, "paystringagain", json, this.paying.urlObserver);
                return;
            case R.id.pay_errmain:
                this.paying.finish();
                return;
            case R.id.pay_main:
                this.paying.finish();
                return;
            case R.id.pay_yijian:
                // Idea starts before finish so it replaces Paying on screen.
                this.paying.startActivity(new Intent(this.paying.context, Idea.class));
                this.paying.finish();
                return;
            default:
                return;
        }
    }
}
