package com.lanrono.driver.app;

import android.app.Activity;

/**
 * The other name of the screen registry ActivityStack.
 */
public class AppManager extends ActivityStack {

	public static AppManager getInstance() {
		return (AppManager) ActivityStack.getInstance();
	}

	public void addActivity(Activity activity) {
		add(activity);
	}

	public void finishAllActivities() {
		finishAll();
	}
}
