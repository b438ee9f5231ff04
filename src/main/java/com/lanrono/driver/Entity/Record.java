/*
 * Holds one money-log entry (its creation time, its remarks and its amount), each as a plain field
 * with a getter and setter.
 */
package com.lanrono.driver.Entity;

/**
 * A money-log line (CreateTime "yyyy/MM/dd HH:mm:ss", negative Money = paid out).
 */
public class Record {
	private String CreateTime;
	private String Remarks;
	/**
	 * A double, so an absent amount reads as 0.0, which counts as neither money paid in nor money
	 * paid out.
	 */
	private double Money;

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		this.CreateTime = createTime;
	}

	public String getRemarks() {
		return Remarks;
	}

	public void setRemarks(String remarks) {
		this.Remarks = remarks;
	}

	public double getMoney() {
		return Money;
	}

	public void setMoney(double money) {
		this.Money = money;
	}
}
