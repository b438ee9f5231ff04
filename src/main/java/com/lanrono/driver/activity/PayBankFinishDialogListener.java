/*
 * Dialog button listener that finishes PayBank itself instead of only dismissing the dialog.
 */
package com.lanrono.driver.activity;

import android.content.DialogInterface;

class PayBankFinishDialogListener implements DialogInterface.OnClickListener {
    final PayBank payBank;

    PayBankFinishDialogListener(PayBank payBank) {
        this.payBank = payBank;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.payBank.finish();
    }
}
