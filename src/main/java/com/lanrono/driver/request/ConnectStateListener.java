/*
 * Listener bound to one ConnectManager and exposed as its public listener field; dismiss, hide and
 * show run empty bodies.
 */
package com.lanrono.driver.request;

import com.lanrono.driver.view.DriverViewListener;

class ConnectStateListener implements DriverViewListener {
	final ConnectManager owner;

	ConnectStateListener(ConnectManager manager) {
		this.owner = manager;
	}

	public void onDismiss() {
	}

	public void onHide() {
	}

	public void onShow() {
	}
}
