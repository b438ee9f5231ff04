/*
 * Splash screen. It reads the stored user key, falling back to an empty string, and hands it to
 * WelcomeHandler. WelcomeDbInitTask then runs on a background thread. After two seconds an empty
 * message is posted to the handler, whether or not that task has finished.
 */
package com.lanrono.driver.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.lanrono.driver.util.PreferenceUtil;
import com.example.aapinche_driver.R;

public class Welcom extends BaseActivity {
	Context pageContext;
	boolean isFirstRun;
	private Handler welcomeHandler;

	@Override
	public void initView() {

	}

	@Override
	public void initData() {

	}

	@Override
	public void initListener() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome);
		setPageName("Welcom");
		pageContext = this;
		String key = PreferenceUtil.getString(pageContext, "mUserKey", "");
		welcomeHandler = new WelcomeHandler(this, key);
		Thread thread = new Thread(new WelcomeDbInitTask(this));
		thread.start();
		// The handler continues after the splash screen has shown for two seconds
		welcomeHandler.sendMessageDelayed(Message.obtain(), 2000L);
	}
}
