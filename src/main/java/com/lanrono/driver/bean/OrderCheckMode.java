/*
 * Plain data holder for one notice row. Addresses, kind, car, start time and demand type are
 * strings, and the two amounts are doubles.
 */
package com.lanrono.driver.bean;

/**
 * One notice of the home list: an order the passenger cancelled (Type "0") or another driver took (Type "1").
 */
public class OrderCheckMode {
	private String StartAddress;
	private String EndAddress;
	/**
	 * Type is a string, so compare it with equals against "0" or "1", not as a number.
	 */
	private String Type;
	private String Car;
	/**
	 * Money and DriverMoney are primitive doubles, so an amount left unset reads as 0.0 rather
	 * than null.
	 */
	private double Money;
	private double DriverMoney;
	private String StartTime;
	/**
	 * No values for DemandType are fixed in this class; it holds whatever string is set.
	 */
	private String DemandType;

	public String getStartAddress() {
		return StartAddress;
	}

	public void setStartAddress(String startAddress) {
		this.StartAddress = startAddress;
	}

	public String getEndAddress() {
		return EndAddress;
	}

	public void setEndAddress(String endAddress) {
		this.EndAddress = endAddress;
	}

	public String getType() {
		return Type;
	}

	public void setType(String type) {
		this.Type = type;
	}

	public String getCar() {
		return Car;
	}

	public void setCar(String car) {
		this.Car = car;
	}

	public double getMoney() {
		return Money;
	}

	public void setMoney(double money) {
		this.Money = money;
	}

	public double getDriverMoney() {
		return DriverMoney;
	}

	public void setDriverMoney(double driverMoney) {
		this.DriverMoney = driverMoney;
	}

	public String getStartTime() {
		return StartTime;
	}

	public void setStartTime(String startTime) {
		this.StartTime = startTime;
	}

	public String getDemandType() {
		return DemandType;
	}

	public void setDemandType(String demandType) {
		this.DemandType = demandType;
	}
}
