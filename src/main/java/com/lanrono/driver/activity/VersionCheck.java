/*
 * Reads the user key, driver id and app version from AppContext and sends them as getversion.
 * VersionCheckObserver receives the reply along with this activity and its versionView.
 */
package com.lanrono.driver.activity;

import android.widget.TextView;

import com.lanrono.driver.app.AppContext;
import com.lanrono.driver.request.RequestJson;
import com.lanrono.driver.util.RequestSender;
import com.example.aapinche_driver.R;

/**
 * Asks the server for the newest version ("getversion") and shows it.
 */
public class VersionCheck extends BaseActivity {
	TextView versionView;

	@Override
	public void initView() {
		setContentView(R.layout.version_check);
		setPageName("VersionCheck");
		// Found right after setContentView, so the view exists before initData sends the request.
		versionView = (TextView) findViewById(R.id.version_text);
	}

	@Override
	public void initData() {
		new RequestSender().send(context, "getversion",
				RequestJson.buildVersionJson(AppContext.getUserKey(),
						AppContext.getDriverId(), AppContext.getAppVersion()),
				new VersionCheckObserver(this));
	}
}
