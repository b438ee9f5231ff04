/*
 * Shows a membership page in a WebView with JavaScript enabled. The "level" extra chooses the
 * page: 100 loads the service money page, and any other value loads a vip page under
 * AppConfig.getMapUrl(). The optional "name" extra fills the title view.
 */
package com.lanrono.driver.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanrono.driver.app.AppConfig;
import com.example.aapinche_driver.R;

public class RegisterMembers extends BaseTitleActivity {
	private WebView webView;
	private TextView nameView;


	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_members);
		webView = (WebView) findViewById(R.id.web_info);
		nameView = (TextView) findViewById(R.id.huiyuanName);
		
		
		
		webView.getSettings().setJavaScriptEnabled(true);
		Intent intent = getIntent();
		int level = intent.getIntExtra("level", 0);
		String levelname = intent.getStringExtra("name");
		if(levelname!=null){
			nameView.setText(levelname);
		}
		String url;
		// For example, level 3 gives <mapUrl>/vip/vip3.html. A missing extra defaults to 0 and so
		// loads vip0.html.
		if(level ==100){
			url = AppConfig.getMapUrl()+"/service/money.html";
		}else{
			url = AppConfig.getMapUrl()+"/vip/vip"+level+".html";
		}
		webView.loadUrl(url);
		AppConfig.logInfo("Regis", url);
	}

	@Override
	public void initView() {

	}

	@Override
	public void initData() {

	}

	@Override
	public void initListener() {
		
	}
}
