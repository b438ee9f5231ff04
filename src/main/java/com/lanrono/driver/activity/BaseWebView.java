/*
 * A general WebView screen that loads the page chosen by the "type" extra. Type 1001 loads the
 * "url" extra as given, and any other type appends urls[type] to AppConfig.getMapUrl().
 */
package com.lanrono.driver.activity;

import android.annotation.SuppressLint;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanrono.driver.app.AppConfig;
import com.example.aapinche_driver.R;

public class BaseWebView extends BaseTitleActivity {

	private WebView webView;
	private String url;

	TextView titleText;

	/**
	 * Indexed by type. Type 0 loads the base URL itself, and types 1 and 2 add their paths, so
	 * type 2 gives the base URL + "/vip/reason.html".
	 */
	private String urls[] = new String[] { "", "/vip/reward.html", "/vip/reason.html" };

	private int type = 0;

	@Override
	public void initView() {
		this.setContentView(R.layout.webview);
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void initData() {
		url = getIntent().getStringExtra("url");
		type = getIntent().getIntExtra("type", 0);
		this.titleText = (TextView) this.findViewById(R.id.title_tv);
		webView = (WebView) this.findViewById(R.id.car_webview);

		BaseWebViewChromeClient webViewChromeClient = new BaseWebViewChromeClient(this);

		webView.setWebChromeClient(webViewChromeClient);

		WebSettings webViewSet = webView.getSettings();

		// 启用js对windows的操作
		webViewSet.setJavaScriptCanOpenWindowsAutomatically(true);

		// 启用js脚本
		webViewSet.setJavaScriptEnabled(true);

		webView.setWebViewClient(new BaseWebViewClient(this));

		if (type == 1001) {
			// An empty or missing url leaves the WebView blank.
			if (url != null && !"".equals(url)) {
				webView.loadUrl(url);
			}
		} else {
			webView.loadUrl(AppConfig.getMapUrl() + urls[type]);
		}
	}

	@Override
	public void initListener() {

	}

}
