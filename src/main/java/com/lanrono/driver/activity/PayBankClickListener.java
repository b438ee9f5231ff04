/*
 * Routes taps on PayBank's payment-method rows. Each row checks network availability, and one row
 * also the installed app, before starting its PayBank payment path, and a failed check ends in a
 * toast instead. Unknown view ids are ignored.
 */
package com.lanrono.driver.activity;

import android.view.View;

import com.lanrono.driver.app.AppContext;
import com.lanrono.driver.app.AppUtils;
import com.example.aapinche_driver.R;

class PayBankClickListener implements View.OnClickListener {
    final PayBank payBank;

    PayBankClickListener(PayBank payBank) {
        this.payBank = payBank;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pay_alipayapp_ry:
                if (!AppUtils.isNetworkAvailable(this.payBank.mContext)) {
                    AppContext.showToast(this.payBank.mContext, "网络异常，请稍后重试");
                    return;
                }
                if (AppUtils.isNetworkAvailable(this.payBank.mContext)) {
                    // An order number left from an earlier request is reused to pay directly; only
                    // when it is null or empty is a new order requested, with selectedIndex set to
                    // 1 first.
                    if (this.payBank.orderNo != null && !this.payBank.orderNo.equals("")) {
                        this.payBank.payWithAlipay();
                        return;
                    }
                    this.payBank.selectedIndex = 1;
                    this.payBank.requestAlipayOrder();
                    return;
                }
                AppContext.showToast(this.payBank.mContext, "网络异常");
                return;
            case R.id.pay_alipayweb_ry:
                if (AppUtils.isNetworkAvailable(this.payBank.mContext)) {
                    // payType 1 is set before payByServer so that call sees the chosen type.
                    this.payBank.payType = 1;
                    this.payBank.payByServer();
                    return;
                }
                AppContext.showToast(this.payBank.mContext, "网络异常，请稍后重试");
                return;
            case R.id.pay_weixin_ry:
                // The app package is checked before the network, so a missing app gives its own
                // toast whatever the connection.
                if (this.payBank.isAppInstalled("com.tencent.mm")) {
                    if (AppUtils.isNetworkAvailable(this.payBank.mContext)) {
                        this.payBank.requestWxOrder();
                        return;
                    } else {
                        AppContext.showToast(this.payBank.mContext, "网络异常，请稍后重试");
                        return;
                    }
                }
                AppContext.showToast(this.payBank.mContext, "对不起，你还未安装微信，请先安装");
                return;
            case R.id.pay_yipay_ry:
                // This row never starts a payment.
                AppContext.showToast(this.payBank.mContext, "支付通道暂时无法使用");
                return;
            default:
                return;
        }
    }
}
