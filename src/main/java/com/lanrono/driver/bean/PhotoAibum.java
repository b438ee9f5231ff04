/*
 * Plain data holder for one folder entry. count is an int that stays 0 until setCount is called,
 * while name and path start as null.
 */
package com.lanrono.driver.bean;

/**
 * A picture folder: its name, the path of its first picture and how many pictures it holds.
 */
public class PhotoAibum {
	private String name;
	private String path;
	private int count;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
