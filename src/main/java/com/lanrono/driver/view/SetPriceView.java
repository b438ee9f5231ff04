/*
 * Price-setting screen contract: setters fill addresses, time, distances and price texts; the
 * presenter reads the entered price and the screen's dialog back.
 */
package com.lanrono.driver.view;

import android.app.Dialog;

public interface SetPriceView {

	void setStateIcon(int type);

	void setStartAddress(String startAddress);

	void setPriceMode(boolean isLimit);

	void setEndAddress(String endAddress);

	String getPriceText();

	void setStartTime(String startTime);

	void setRealType(String realType);

	Dialog getDialog();

	void setDistance(String distance);

	void setAllDistance(String allDistance);

	void setPriceText(String price);

	void setHighPrice(String highPrice);
}
