package com.lanrono.driver.bean;

import java.io.Serializable;

/**
 * An accepted order (socket code 104).
 */
public class CheckDriver implements Serializable {
	private int DemandType;
	private String OrderId;

	public int getDemandType() {
		return DemandType;
	}

	public void setDemandType(int demandType) {
		DemandType = demandType;
	}

	public String getOrderId() {
		return OrderId;
	}

	public void setOrderId(String orderId) {
		OrderId = orderId;
	}
}
