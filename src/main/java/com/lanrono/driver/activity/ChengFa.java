/*
 * Shows the "/vip/punish.html" page: initView sets the layout, then initData enables JavaScript in
 * its WebView and loads that path under AppConfig.getMapUrl().
 */
package com.lanrono.driver.activity;

import android.annotation.SuppressLint;
import android.webkit.WebView;

import com.lanrono.driver.app.AppConfig;
import com.example.aapinche_driver.R;

public class ChengFa  extends BaseTitleActivity{

	private WebView webView;
	 
	
	@Override
	public void initView() {
		setContentView(R.layout.chengfa);
		 
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void initData() {
		this.setPageName("Chengfa");
		webView = (WebView) this.findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		
		webView.loadUrl(AppConfig.getMapUrl()+"/vip/punish.html");
		 
	}

	@Override
	public void initListener() { 
	}
	 

}
