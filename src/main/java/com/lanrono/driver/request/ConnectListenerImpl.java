/*
 * Listener bound to one ConnectManager; its dismiss, hide and show callbacks run empty bodies.
 */
package com.lanrono.driver.request;

import com.lanrono.driver.view.DriverViewListener;

class ConnectListenerImpl implements DriverViewListener {
	final ConnectManager owner;

	ConnectListenerImpl(ConnectManager manager) {
		this.owner = manager;
	}

	public void onDismiss() {

	}

	public void onHide() {

	}

	public void onShow() {

	}
}
