/*
 * Mirrors each page title the web view reports into the hosting BaseWebView's title text, after
 * the default handling has run.
 */
package com.lanrono.driver.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class BaseWebViewChromeClient extends WebChromeClient {
	final BaseWebView baseWebView;

	BaseWebViewChromeClient(BaseWebView baseWebView) {
		this.baseWebView = baseWebView;
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		baseWebView.titleText.setText(title);
	}

}
