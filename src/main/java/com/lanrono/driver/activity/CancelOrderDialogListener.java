/*
 * Dialog click handler that closes the dialog and opens CancelOrder with the current orderId under
 * the "orderid" extra.
 */
package com.lanrono.driver.activity;

import android.content.DialogInterface;
import android.content.Intent;

class CancelOrderDialogListener implements DialogInterface.OnClickListener {
    final GetCaseSuccess getCaseSuccess;
    
    CancelOrderDialogListener(GetCaseSuccess success) {
        this.getCaseSuccess = success;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        Intent intent = new Intent(getCaseSuccess.context, CancelOrder.class);
        intent.putExtra("orderid", getCaseSuccess.orderId);
        getCaseSuccess.startActivity(intent);
        // The original screen is finished after the new one starts, so back from CancelOrder does
        // not return to it.
        getCaseSuccess.finish();
    }
}
