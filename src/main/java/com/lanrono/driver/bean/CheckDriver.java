/*
 * Adds only OrderId to Order; all other fields and accessors come from Order.
 */
package com.lanrono.driver.bean;

import com.lanrono.driver.Entity.Order;

/**
 * An accepted order (socket code 104): the order's fields and its OrderId.
 */
public class CheckDriver extends Order {
	private String OrderId;

	public String getOrderId() {
		return OrderId;
	}

	public void setOrderId(String orderId) {
		OrderId = orderId;
	}
}
