/*
 * Gives CarWebView the shared same-view link loading of BaseWebViewClient, with nothing added.
 */
package com.lanrono.driver.activity;

class CarWebViewClient extends BaseWebViewClient {

	CarWebViewClient(CarWebView activity) {
		super(activity);
	}
}
