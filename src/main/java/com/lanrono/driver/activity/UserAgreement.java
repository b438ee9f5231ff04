/*
 * A single WebView whose page is chosen in initData from the "type" extra and the base address
 * given by AppConfig.getMapUrl.
 */
package com.lanrono.driver.activity;

import android.webkit.WebView;

import com.lanrono.driver.app.AppConfig;
import com.example.aapinche_driver.R;

/**
 * Agreement page from the web address. "type" 1 is the driver agreement, anything else the user
 * agreement.
 */
public class UserAgreement extends BaseTitleActivity {

	private WebView webView;

	@Override
	public void initView() {
		setContentView(R.layout.user_agreement);
	}

	@Override
	public void initData() {
		setPageName("UserAgreement");
		webView = (WebView) findViewById(R.id.webview);
		// A missing extra reads as 0 and so loads the user agreement.
		if (getIntent().getIntExtra("type", 0) == 1) {
			setTitleText("司机协议");
			webView.loadUrl(AppConfig.getMapUrl() + "/service/driveragreement.html");
		} else {
			setTitleText("用户协议");
			webView.loadUrl(AppConfig.getMapUrl() + "/service/agreement.html");
		}
	}

	@Override
	public void initListener() {

	}
}
