/*
 * Callback contract that reports a connection result, a finish, or an error message.
 */
package com.lanrono.driver.app.callback;

import android.content.Context;

public interface ConnectCallback {

	void onConnected(Context context, String action);

	void onFinish();

	void onFailure(String error);
}
