/*
 * Turns the ispayment reply into Paying's result view. onstart puts a fresh dialog in
 * Paying.loadingDialog; a JSON reply cancels it, hides loadingView and flips to the result child,
 * and failure leaves the views as they are.
 */
package com.lanrono.driver.activity;

import com.lanrono.driver.app.AppContext;
import com.lanrono.driver.bean.ReturnMode;
import com.lanrono.driver.net.NetManager.JSONObserver;
import com.lanrono.driver.request.JsonUtil;

import org.json.JSONObject;

/**
 * Shows the outcome of the payment check on Paying: a loading dialog while it runs, then the
 * success or failure layout, or the error of a request that failed.
 */
class PayingConfirmObserver implements JSONObserver {
    final Paying paying;

    PayingConfirmObserver(Paying paying) {
        this.paying = paying;
    }

    @Override
    public void onstart() {
        this.paying.loadingDialog = new LoadingDialog(this.paying.context, "正在确认支付结果...");
        this.paying.loadingDialog.show();
    }

    @Override
    public void success(JSONObject json) {
        // Cancels only when the dialog exists and is still showing.
        if (!(this.paying.loadingDialog == null || !this.paying.loadingDialog.isShowing() || this.paying.loadingDialog == null)) {
            this.paying.loadingDialog.cancel();
        }
        // 8 is View.GONE and 0 is View.VISIBLE.
        this.paying.loadingView.setVisibility(8);
        ReturnMode mode = (ReturnMode) JsonUtil.fromJson(json.toString(), ReturnMode.class);
        // showNext moves off child 0, the page view; PayingUrlObserver and PayingPayStringObserver
        // return to it with setDisplayedChild(0).
        this.paying.viewFlipper.showNext();
        // The outer success flag alone picks which of the two layouts is visible.
        if (mode.getSuccess()) {
            AppContext.showToast(this.paying.context, "支付成功");
            this.paying.successLayout.setVisibility(0);
            this.paying.failLayout.setVisibility(8);
            return;
        }
        AppContext.showToast(this.paying.context, "支付不成功！");
        this.paying.successLayout.setVisibility(8);
        this.paying.failLayout.setVisibility(0);
    }

    @Override
    public void success(String arg0) {
    }

    @Override
    public void failure(String arg0) {
        this.paying.dismissLoading();
        AppContext.showToast(this.paying.context, arg0);
    }
}
