/*
 * Routes away from the welcome screen whenever any message arrives. A first run goes to
 * WelcomePage; otherwise a non-empty nextTarget goes to HomePageOne, and a null or empty one goes
 * to MainPageActivity.
 */
package com.lanrono.driver.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.lanrono.driver.util.PreferenceUtil;

class WelcomeHandler extends Handler {
	final Welcom welcom;
	private final String nextTarget;

	WelcomeHandler(Welcom welcom,String nextTarget) {
		this.welcom = welcom;
		this.nextTarget = nextTarget;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Intent intent = new Intent();
		welcom.finish();
		// The flag defaults to true when it is absent from preferences, so an app with no stored
		// flag is treated as on its first run.
		welcom.isFirstRun = PreferenceUtil.getBoolean(welcom.getApplicationContext(),
				"isFirstRun", true);
		if (welcom.isFirstRun) {
			intent.setClass(welcom.pageContext, WelcomePage.class);
		} else {
			if (nextTarget != null && !nextTarget.equals("")) {
				intent.setClass(welcom.pageContext, HomePageOne.class);
			} else {
				intent.setClass(welcom.pageContext, MainPageActivity.class);
			}
		}

		welcom.startActivity(intent);
		welcom.finish();
	}

}
