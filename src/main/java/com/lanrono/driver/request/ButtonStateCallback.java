/*
 * One-method interface; implementers decide in onEnabled what becomes usable again.
 */
package com.lanrono.driver.request;

/**
 * Told when a button may be used again.
 */
public interface ButtonStateCallback {
	void onEnabled();
}
