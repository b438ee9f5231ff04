/*
 * Holds one company's ID and its name as plain fields, each with a getter and a setter and nothing
 * computed.
 */
package com.lanrono.driver.Entity;

/**
 * A company of the companys reply.
 */
public class Company {
	private int ID;
	private String Company;

	public int getID() {
		return ID;
	}

	public void setID(int iD) {
		this.ID = iD;
	}

	public String getCompany() {
		return Company;
	}

	public void setCompany(String company) {
		this.Company = company;
	}
}
