/*
 * Opens a promotion page in a JavaScript-enabled WebView, picking the award or the download path
 * by the "type" extra and appending it to AppConfig.getMapUrl().
 */
package com.lanrono.driver.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.lanrono.driver.app.AppConfig;
import com.example.aapinche_driver.R;

/**
 * 推广
 */
public class TuiGuang extends BaseActivity {
	/**
	 * Public and non-final, so other code can change either path before this screen loads.
	 */
	public static String downloadPath = "/download.aspx?isApp=true";
	public static String awardPath = "/service/award.html";
	private ProgressBar progressBar;

	@Override
	public void initView() {
	}

	@Override
	public void initData() {

	}

	@Override
	public void initListener() {
	}

	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tuiguang);
		int type = this.getIntent().getIntExtra("type", 1);
		webView = (WebView) findViewById(R.id.webview);
		setPageName("TuiGuang");
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		webView.getSettings().setJavaScriptEnabled(true);

		// Type 1, which is also the default when the extra is missing, loads the award page; any
		// other value loads the download page.
		if (1 == type) {
			webView.loadUrl(AppConfig.getMapUrl() + awardPath);
		} else {
			webView.loadUrl(AppConfig.getMapUrl() + downloadPath);
		}

	}

}
