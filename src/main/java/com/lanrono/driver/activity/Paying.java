/*
 * Loads the pay URL in a WebView with PayingWebViewClient handling navigation, then shows the
 * outcome in the flipper's second child. paystringMode is static, and PayBank reads it after this
 * page returns. All result and error buttons share one PayingClickListener, except pay_check,
 * which has its own listener.
 */
package com.lanrono.driver.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ViewFlipper;

import com.lanrono.driver.Entity.PaystringMode;
import com.lanrono.driver.net.NetManager;
import com.lanrono.driver.ui.AlertDialogBuilder;
import com.example.aapinche_driver.R;

/**
 * Web payment page for the pay URL in the "url" extra. The flipper's first child holds the page,
 * the second the result or error page.
 */
public class Paying extends BaseTitleActivity {

	static PaystringMode paystringMode;
	NetManager.JSONObserver confirmObserver;
	NetManager.JSONObserver urlObserver;
	View loadingView;
	ViewFlipper viewFlipper;
	View successLayout;
	View failLayout;
	View contentView;
	View errorView;
	String url;
	WebView webView;

	@Override
	public void initView() {
		setContentView(R.layout.paying);
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void initData() {
		setPageName("Paying");
		url = getIntent().getStringExtra("url");
		webView = (WebView) findViewById(R.id.pay_webview);
		loadingView = findViewById(R.id.pay_loading);
		viewFlipper = (ViewFlipper) findViewById(R.id.pay_flipper);
		contentView = findViewById(R.id.pay_result_ly);
		successLayout = findViewById(R.id.pay_success_ly);
		failLayout = findViewById(R.id.pay_fail_ly);
		errorView = findViewById(R.id.pay_error_ly);
		// Both observers are created before loadUrl, so they are non-null before the first page
		// event can arrive.
		confirmObserver = new PayingConfirmObserver(this);
		urlObserver = new PayingUrlObserver(this);
		// JavaScript is enabled for the pay page's scripts; the SuppressLint on initData only
		// silences the lint warning for this call.
		webView.getSettings().setJavaScriptEnabled(true);
		// The client is set before loadUrl, so the very first load already goes through
		// PayingWebViewClient.
		webView.setWebViewClient(new PayingWebViewClient(this));
		webView.loadUrl(url);
	}

	@Override
	public void initListener() {
		PayingClickListener listener = new PayingClickListener(this);
		findViewById(R.id.aply_again).setOnClickListener(listener);
		findViewById(R.id.pay_errmain).setOnClickListener(listener);
		findViewById(R.id.pay_main).setOnClickListener(listener);
		findViewById(R.id.pay_yijian).setOnClickListener(listener);
		findViewById(R.id.pay_check).setOnClickListener(new PayingCheckListener(this));
	}

	/**
	 * Hands a non-http address (an app scheme) to the app that handles it.
	 */
	void openOtherApp(String url) {
		try {
			// ACTION_VIEW with the parsed URI lets the system pick the handling app. If none is
			// installed, startActivity throws ActivityNotFoundException, which is printed and
			// otherwise ignored.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void back(View v) {
		showLeaveDialog();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event opens the dialog; events with a repeat count above 0 get the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			showLeaveDialog();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Leaving needs confirmation: PayingFinishDialogListener handles confirm and
	 * PayingCancelDialogListener handles cancel.
	 */
	private void showLeaveDialog() {
		AlertDialogBuilder builder = new AlertDialogBuilder(context);
		builder.setTitle("提示");
		builder.setMessage("确定要离开支付页面吗？");
		builder.setPositiveButton("确定", new PayingFinishDialogListener(this));
		builder.setNegativeButton("取消", new PayingCancelDialogListener(this));
		builder.create().show();
	}
}
