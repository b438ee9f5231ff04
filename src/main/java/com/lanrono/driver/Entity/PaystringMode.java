/*
 * Holds a payment page URL and its order number as two plain string fields with getters and
 * setters.
 */
package com.lanrono.driver.Entity;

/**
 * Web payment of a top-up: the page to open and its order number.
 */
public class PaystringMode {
	private String url;
	private String order;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getOrder() {
		return order;
	}

	public void setOrder(String order) {
		this.order = order;
	}
}
