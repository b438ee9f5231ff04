/*
 * One-method callback; implementers receive is_go, text and key as strings.
 */
package com.lanrono.driver.activity;

/**
 * A screen that acts on a server code confirmed by DemandStateObserver.
 */
public interface ServerCodeHandler {
	void handleServerCode(String is_go, String text, String key);
}
