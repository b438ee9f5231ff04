/*
 * Carries one remembered place (a city, two name fields, an area name and a coordinate pair), each
 * with a plain getter and setter.
 */
package com.lanrono.driver.Entity;

/**
 * A place from the search history, kept as JSON in the "mOldPlace" preference.
 */
public class OldPlaceMode {
	private String city;
	private String name1;
	private String name2;
	private String adName;
	/**
	 * lat and lon are primitive doubles, so an unset coordinate reads as 0.0 and never as null.
	 */
	private double lat;
	private double lon;

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getName1() {
		return name1;
	}

	public void setName1(String name1) {
		this.name1 = name1;
	}

	public String getName2() {
		return name2;
	}

	public void setName2(String name2) {
		this.name2 = name2;
	}

	public String getAdName() {
		return adName;
	}

	public void setAdName(String adName) {
		this.adName = adName;
	}

	public double getLat() {
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public double getLon() {
		return lon;
	}

	public void setLon(double lon) {
		this.lon = lon;
	}

	@Override
	public String toString() {
		// Lists every field in declaration order, and null strings print as "null", so an empty
		// instance gives "OldPlaceMode [city=null, ..., lat=0.0, lon=0.0]".
		return "OldPlaceMode [city=" + city + ", name1=" + name1 + ", name2=" + name2 + ", adName=" + adName
				+ ", lat=" + lat + ", lon=" + lon + "]";
	}
}
