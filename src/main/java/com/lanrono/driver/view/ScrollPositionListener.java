/*
 * Callback that receives three integer positions whenever a scroll position changes.
 */
package com.lanrono.driver.view;

public interface ScrollPositionListener {

	void onPositionChanged(int first, int second, int third);
}
