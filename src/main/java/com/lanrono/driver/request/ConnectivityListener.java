/*
 * The default methods route the service-style calls to the screen-style ones, so an implementer
 * that overrides only sendResult or sendFlag still receives onMessage and onNetworkChanged. With
 * no override, every call does nothing.
 */
package com.lanrono.driver.request;

import com.lanrono.driver.bean.ReturnMode;

/**
 * Receives what the long connection and the network receiver report. Services take onMessage and
 * onNetworkChanged, screens take sendResult and sendFlag; each name falls back to the other.
 */
public interface ConnectivityListener {

	default void onNetworkChanged(boolean isConnected) {
		sendFlag(isConnected);
	}

	default void onMessage(int code, ReturnMode mode) {
		sendResult(code, mode);
	}

	default void sendResult(int code, ReturnMode mode) {
	}

	default void sendFlag(boolean flag) {
	}
}
