/*
 * Dialog button listener that finishes Paying itself rather than only dismissing the dialog.
 */
package com.lanrono.driver.activity;

import android.content.DialogInterface;

class PayingFinishDialogListener implements DialogInterface.OnClickListener {
    final Paying paying;

    PayingFinishDialogListener(Paying paying) {
        this.paying = paying;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.paying.finish();
    }
}
