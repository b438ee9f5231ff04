/*
 * A Handler that only keeps its ConnectManager and overrides no message handling.
 */
package com.lanrono.driver.request;

import android.os.Handler;

/**
 * ConnectManager's handler. Nothing sends it a message.
 */
class ConnectHandler extends Handler {
	final ConnectManager owner;

	ConnectHandler(ConnectManager manager) {
		this.owner = manager;
	}
}
