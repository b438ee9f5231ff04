/*
 * Close button of the retry dialog from PayBankPayObserver; it only cancels the dialog, so no
 * further payment check runs.
 */
package com.lanrono.driver.activity;

import android.content.DialogInterface;

class PayBankCloseDialogListener implements DialogInterface.OnClickListener {
    final PayBankPayObserver observer;

    PayBankCloseDialogListener(PayBankPayObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
