/*
 * Retry button of the payment-check dialog: shows the loading dialog via onConnected before
 * checkPaymentStatus starts, then cancels this dialog.
 */
package com.lanrono.driver.activity;

import android.content.DialogInterface;

class PayBankRecheckDialogListener implements DialogInterface.OnClickListener {
    final PayBankPayObserver observer;

    PayBankRecheckDialogListener(PayBankPayObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.observer.payBank.onConnected(this.observer.payBank.mContext, "正在检测支付结果");
        this.observer.payBank.checkPaymentStatus();
        dialogInterface.cancel();
    }
}
