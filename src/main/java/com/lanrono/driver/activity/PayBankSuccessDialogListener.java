/*
 * Confirm button of the payment-success dialog: cancels the dialog first, then finishes PayBank
 * through the observer's payBank reference.
 */
package com.lanrono.driver.activity;

import android.content.DialogInterface;

class PayBankSuccessDialogListener implements DialogInterface.OnClickListener {
    final PayBankPayObserver observer;

    PayBankSuccessDialogListener(PayBankPayObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
        this.observer.payBank.finish();
    }
}
