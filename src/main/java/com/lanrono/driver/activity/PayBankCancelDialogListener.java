/*
 * Dialog button listener that only cancels its dialog; PayBank stays open and no payment step
 * runs.
 */
package com.lanrono.driver.activity;

import android.content.DialogInterface;

class PayBankCancelDialogListener implements DialogInterface.OnClickListener {
    final PayBank payBank;

    PayBankCancelDialogListener(PayBank payBank) {
        this.payBank = payBank;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
