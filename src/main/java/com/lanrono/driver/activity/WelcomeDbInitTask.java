/*
 * Runs startup work for the welcome screen. It deletes the directory tree at FilePaths.PATH,
 * initialises the "cities.db" database at version 1 through CityDbHelper, and then calls
 * AppConfig's four getters. Any exception is printed and not rethrown, so the caller is not told
 * about a failure.
 */
package com.lanrono.driver.activity;

import com.lanrono.driver.app.AppConfig;
import com.lanrono.driver.app.AppUtils;
import com.lanrono.driver.customview.FilePaths;
import com.lanrono.driver.db.CityDbHelper;

import java.io.File;

class WelcomeDbInitTask implements Runnable {
	final Welcom welcom;

	WelcomeDbInitTask(Welcom welcom) {
		this.welcom = welcom;
	}

	public void run() {
		try {
			AppUtils.deleteRecursive(new File(FilePaths.PATH));
			CityDbHelper dbHelper = new CityDbHelper(welcom.pageContext, "cities.db",
					null, 1);
			dbHelper.initDatabase("cities.db");
			dbHelper.close();
			AppConfig.getApiUrl();
			AppConfig.getVersionCode();
			AppConfig.getMapUrl();
			AppConfig.getServerUrl();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
