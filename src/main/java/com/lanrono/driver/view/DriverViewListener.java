/*
 * Voice clip callbacks; each defaults to a no-op, so an implementer overrides only the stages it
 * uses.
 */
package com.lanrono.driver.view;

/**
 * Voice clip events: download started (onIdle), downloaded (onFinish), playback ended (onStart).
 * Listeners that take none of them keep the empty bodies.
 */
public interface DriverViewListener {

	default void onStart() {
	}

	default void onIdle() {
	}

	default void onFinish() {
	}
}
