/*
 * Callback that runs after the pay-success dialog's button has closed the dialog.
 */
package com.lanrono.driver.ui;

public interface ConfirmCallback {
	public void onConfirm();
}
