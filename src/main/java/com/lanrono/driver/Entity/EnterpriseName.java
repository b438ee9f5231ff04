/*
 * Holds an enterprise's ID, Char, name, email and a sortLetters string, all set and read through
 * plain accessors with no checks.
 */
package com.lanrono.driver.Entity;

/**
 * 企业名称实体类
 *
 */

public class EnterpriseName {

	int ID;
	String Char;
	String Name;
	String Email;

	/**
	 * No constructor fills this field; it stays null until setSortLetters is called.
	 */
	private String sortLetters;

	public String getChar() {
		return Char;
	}

	public String getEmail() {
		return Email;
	}

	public int getID() {
		return ID;
	}

	public String getName() {
		return Name;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public void setChar(String char2) {
		Char = char2;
	}

	public void setEmail(String email) {
		Email = email;
	}

	public void setID(int iD) {
		ID = iD;
	}

	public void setName(String name) {
		Name = name;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}

}
