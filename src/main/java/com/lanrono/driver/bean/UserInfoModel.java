/*
 * Plain data holder for the driver's name, picture, company, sex and birthday, all strings with
 * one getter and one setter each.
 */
package com.lanrono.driver.bean;

/**
 * Driver profile (getdriverinfo).
 */
public class UserInfoModel {
	private String Name;
	private String DriverPic;
	private String Company;
	/**
	 * Sex is free text; no values are fixed in this class.
	 */
	private String Sex;
	/**
	 * Birthday is a string; no date format is checked here.
	 */
	private String Birthday;

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		this.Name = name;
	}

	public String getDriverPic() {
		return DriverPic;
	}

	public void setDriverPic(String driverPic) {
		this.DriverPic = driverPic;
	}

	public String getCompany() {
		return Company;
	}

	public void setCompany(String company) {
		this.Company = company;
	}

	public String getSex() {
		return Sex;
	}

	public void setSex(String sex) {
		this.Sex = sex;
	}

	public String getBirthday() {
		return Birthday;
	}

	public void setBirthday(String birthday) {
		this.Birthday = birthday;
	}
}
