/*
 * Shows a web page whose URL comes from the server. onCreate sets the layout, attaches
 * CarWebViewClient and TitleChromeClient, sends "getpincheurl" with the user key and driver id to
 * WebUrlObserver, and then configures the WebView settings. back and the back key step through the
 * page history before leaving the screen.
 */
package com.lanrono.driver.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanrono.driver.app.AppContext;
import com.lanrono.driver.app.AppUtils;
import com.lanrono.driver.request.RequestJson;
import com.lanrono.driver.util.RequestSender;
import com.example.aapinche_driver.R;

public class CarWebView extends BaseTitleActivity {
	WebView webView;
	 
	TextView titleText ;

	@Override
	public void initView() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.webview);
		this.titleText = (TextView)this.findViewById(R.id.title_tv);
		
		 
		webView = (WebView) this.findViewById(R.id.car_webview);
		
		 
		
 
		webView.setWebViewClient(new CarWebViewClient(this));
		TitleChromeClient webViewChromeClient = new TitleChromeClient(this);

		RequestSender sender = new RequestSender();
		String body = RequestJson.buildUserKeyJson(AppContext.getUserKey(),AppContext.getDriverId());
		sender.send(context,"getpincheurl", body, new WebUrlObserver(this));
		configWebSettings(webView);

		webView.setWebChromeClient(webViewChromeClient);
	}

 
	/**
	 * The cache mode depends on connectivity at the moment this is called: with a network, pages
	 * follow normal HTTP caching, and offline a cached copy is used first. JavaScript, DOM storage
	 * and database storage are enabled, and form data is not saved.
	 */
	public void configWebSettings(WebView view) {
		WebSettings webSetting = view.getSettings();

		// 启用js对windows的操作
		webSetting.setJavaScriptCanOpenWindowsAutomatically(true);

		// 启用js脚本
		webSetting.setJavaScriptEnabled(true);

		// 禁用保存表单数据
		webSetting.setSaveFormData(false);

		// 启用js对windows的操作
		webSetting.setJavaScriptCanOpenWindowsAutomatically(true);

		// 设置缓存的模式
		if (AppUtils.isNetworkAvailable(context)) {
			// 设置默认为使用缓存
			webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);

		} else {
			// 无网络时优先使用缓存
			webSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		}

		// h5本地存储
		webSetting.setDomStorageEnabled(true);

		webSetting.setJavaScriptEnabled(true);
		webSetting.setDatabaseEnabled(true);

	}
 

	

	@Override
	public void initData() {
		
	}

	@Override
	public void back(View view) {

		// The screen finishes with the push_left animations only once the WebView has no history
		// left.
		if (webView.canGoBack()) {
			// 让WebView后退到上一个页面
			webView.goBack();
		} else {
			// 不能后退时关闭当前页面
			this.finish();
			this.overridePendingTransition(R.anim.push_left_in,
					R.anim.push_left_out);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning false for Home reports that key as not handled here.
		if (keyCode == KeyEvent.KEYCODE_HOME) // 屏蔽Home键
		{
			return false;
		} else if (webView.canGoBack() && event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// 让WebView后退到上一个页面
			webView.goBack();

			// Only the first event of a held back key moves back, so holding the key steps back
			// one page. Without history, the default handling closes the screen.
			return true;
		
		} else {
			return super.onKeyDown(keyCode, event);
		}
		 
	}

	@Override
	public void initListener() {
		 
	}

}
