/*
 * Dialog button listener that only cancels its dialog and keeps Paying open.
 */
package com.lanrono.driver.activity;

import android.content.DialogInterface;

class PayingCancelDialogListener implements DialogInterface.OnClickListener {
    final Paying paying;

    PayingCancelDialogListener(Paying paying) {
        this.paying = paying;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
