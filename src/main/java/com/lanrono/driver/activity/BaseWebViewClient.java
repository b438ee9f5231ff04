/*
 * Keeps link navigation inside the web view by loading each requested URL into the same view and
 * returning true, so the system does not handle it.
 */
package com.lanrono.driver.activity;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Loads every link in the same web view.
 */
class BaseWebViewClient extends WebViewClient {
	/**
	 * Kept for subclasses, and not read in this class.
	 */
	final Activity activity;

	BaseWebViewClient(Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
