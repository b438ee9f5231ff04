/*
 * Four callbacks a screen implements for login expiry, typed toasts, messages and notices.
 */
package com.lanrono.driver.view;

/**
 * The home screen's messages and prompts.
 */
public interface ConfirmListener {

	void onLoginExpired();

	void showCustomToast(int type);

	void showMessage(String text);

	void showNoticeDialog(String text);
}
