/*
 * Receives a status, a buffer string and a file name in one call.
 */
package com.lanrono.driver.ui;

public interface ResultCallback {
	
	public void onResult(String status, String buf, String filename);
}
