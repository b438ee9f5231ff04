/*
 * Extends the listener package's interface of the same simple name with setters for the home
 * screen's counts, rates, driver details, orders and work state.
 */
package com.lanrono.driver.view;

import com.lanrono.driver.Entity.Order;
import com.lanrono.driver.bean.ReturnMode;

import java.util.List;

/**
 * The home screen as its presenters fill it.
 */
public interface DialogListener extends com.lanrono.driver.listener.DialogListener {

	void handleReturn(int type, ReturnMode returnMode);

	void showWorkState(int type, String text);

	void openOrder(Order order);

	void setMoney(String text);

	void setDriverInfo(String name, String headPath);

	/**
	 * Takes a raw List, so element types are not checked at compile time.
	 */
	void showOrders(List orderList);

	void setOrderCount(String text);

	void setRates(String responseTime, String successPercent, String onTimePercent);

	void onStatusChanged(int state);

	void setFirstCount(int num);

	void setSecondCount(int num);

	void setThirdCount(int num);

	void setLevel(String levelText);

	void setUnfinishedOrderCount(String text);

	void setTaskCount(String text);
}
