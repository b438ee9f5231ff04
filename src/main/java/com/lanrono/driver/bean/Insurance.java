/*
 * Five string fields with capitalized names, each behind one getter and one setter; the accessor
 * names keep InsuranseKey as spelt.
 */
package com.lanrono.driver.bean;

/**
 * Trip insurance of an order (getinsurance).
 */
public class Insurance {
	private String InsuranseKey;
	private String Name;
	private String StartAddress;
	/**
	 * Kept as a string; nothing here parses or checks the time format.
	 */
	private String InsuranceStartTime;
	private String Email;

	public String getInsuranseKey() {
		return InsuranseKey;
	}

	public void setInsuranseKey(String insuranseKey) {
		this.InsuranseKey = insuranseKey;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		this.Name = name;
	}

	public String getStartAddress() {
		return StartAddress;
	}

	public void setStartAddress(String startAddress) {
		this.StartAddress = startAddress;
	}

	public String getInsuranceStartTime() {
		return InsuranceStartTime;
	}

	public void setInsuranceStartTime(String insuranceStartTime) {
		this.InsuranceStartTime = insuranceStartTime;
	}

	public String getEmail() {
		return Email;
	}

	public void setEmail(String email) {
		this.Email = email;
	}
}
