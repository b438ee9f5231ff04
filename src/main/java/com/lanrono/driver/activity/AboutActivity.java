/*
 * Shows the about page in a WebView. initView sets the layout, and initData then needs it to find
 * the WebView, enable JavaScript and load the about page under AppConfig.getMapUrl() with
 * app=true.
 */
package com.lanrono.driver.activity;

import android.annotation.SuppressLint;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lanrono.driver.app.AppConfig;
import com.example.aapinche_driver.R;

@SuppressLint("SetJavaScriptEnabled")
public class AboutActivity extends BaseTitleActivity {

	private WebView webView;

	@Override
	public void initView() {
		setContentView(R.layout.about_us);
	}

	@Override
	public void initData() {
		this.setPageName("About");
		webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);

		// LOAD_NO_CACHE makes every visit fetch the page from the network.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

		WebSettings webViewSet = webView.getSettings();
		webViewSet.setJavaScriptCanOpenWindowsAutomatically(true);

		// 启用js脚本
		webViewSet.setJavaScriptEnabled(true);

		webView.setWebViewClient(new AboutWebViewClient(this));
		webView.loadUrl(AppConfig.getMapUrl()+"/more/about.aspx?app=true");

	}

	@Override
	public void initListener() {

	}

}
