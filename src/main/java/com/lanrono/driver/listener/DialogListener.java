package com.lanrono.driver.listener;

/**
 * Who the new-order popup (ui.LoadingDialog) reports to; view.DialogListener extends it.
 */
public interface DialogListener {
}
