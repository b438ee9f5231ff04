package com.lanrono.driver.listener;

/**
 * Who the new-order popup (ui.PushOrderDialog) reports to; view.DialogListener extends it.
 */
public interface DialogListener {
}
