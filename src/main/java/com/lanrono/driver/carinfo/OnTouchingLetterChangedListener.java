/*
 * Callback that SideBar calls with the letter under a touch each time that letter changes.
 */
package com.lanrono.driver.carinfo;

public interface OnTouchingLetterChangedListener {

	void onTouchingLetterChanged(String letter);
}
