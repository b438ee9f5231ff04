/*
 * Process-wide singleton list of activities, filled by add and emptied by remove or finishAll.
 * getInstance is synchronized, so only one instance is made.
 */
package com.lanrono.driver.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Registry of the open screens, so that all of them can be closed at once.
 */
public class ActivityStack {
	private static ActivityStack instance;
	private final List<Activity> activities = new ArrayList<Activity>();

	public static synchronized ActivityStack getInstance() {
		if (instance == null) {
			instance = new ActivityStack();
		}
		return instance;
	}

	public void add(Activity activity) {
		activities.add(activity);
	}

	public void remove(Activity activity) {
		activities.remove(activity);
	}

	public void finishAll() {
		// Loops over a copy, so a remove called while an activity finishes cannot change the list
		// under the loop.
		for (Activity activity : new ArrayList<Activity>(activities)) {
			activity.finish();
		}
		activities.clear();
	}
}
