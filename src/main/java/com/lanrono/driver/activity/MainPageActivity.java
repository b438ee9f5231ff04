/*
 * Landing screen with register and login buttons, each opening its own activity. onCreate does all
 * the setup because the init hooks are empty. It starts an Umeng update check and reads the online
 * parameter "ForcingUpdateDriver_Android" as a comma-separated list of version names. If that list
 * is non-empty and does not contain the installed versionName, it stores 1 under
 * AppConfig.forcingUpdateKey. It then attaches MainPageUpdateListener and
 * MainPageUpdateButtonListener.
 */
package com.lanrono.driver.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.lanrono.driver.app.AppConfig;
import com.lanrono.driver.util.PreferenceUtil;
import com.example.aapinche_driver.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UpdateResponse;

public class MainPageActivity extends BaseTitleActivity implements
		View.OnClickListener {
	private Button regButton;
	private Button loginButton;
	protected UpdateResponse updateResponse;
	Context context5;
	private String forcingUpdateConfig;
	// 是否需要升级
	boolean needUpdate;

	public MainPageActivity() {
		// Starts as true and is cleared only when the installed version appears in the config
		// list.
		needUpdate = true;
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

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.regist_btn:

			Intent intent = new Intent();
			intent.setClass(getApplicationContext(), RegisterMain.class);
			startActivity(intent);
			break;

		case R.id.login_btn:

			Intent intent1 = new Intent();
			intent1.setClass(getApplicationContext(), Login.class);
			startActivity(intent1);
			break;
		default:

			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_page);
		setPageName("MainPage");
		setReturnToHome(false);
		context5 = this;
		regButton = (Button) findViewById(R.id.regist_btn);
		loginButton = (Button) findViewById(R.id.login_btn);
		loginButton.setOnClickListener(this);
		regButton.setOnClickListener(this);

		UmengUpdateAgent.setUpdateOnlyWifi(false);
		UmengUpdateAgent.update(this);
		UmengUpdateAgent.setDeltaUpdate(false); // 是否启用增量升级
		MobclickAgent.updateOnlineConfig(this);// 友盟

		// The return value of this call is discarded.
		MobclickAgent.getConfigParams(context5, "");
		forcingUpdateConfig = MobclickAgent.getConfigParams(context5,
				"ForcingUpdateDriver_Android"); // 参数key
		// 判断强制升级版本
		if (!forcingUpdateConfig.equals("")) {
			// If getPackageInfo fails, the exception is printed and the flag is not written. An
			// empty config string skips this whole block and leaves the preference as it was.
			try {
				PackageManager manager = this.getPackageManager();
				PackageInfo info = manager.getPackageInfo(this.getPackageName(),
						0);
				String version = info.versionName;

				String[] forcingVersions = forcingUpdateConfig.split(",");
				for (String forcingVersion : forcingVersions) {
					// An exact match. With config "1.2,1.3.1", version "1.3.1" matches and no flag
					// is written. With version "1.3" or "1.4", forcingUpdateKey is stored as 1.
					if (forcingVersion.equals(version)) {
						needUpdate = false;
						break;
					}
				}
				// The flag is only ever set to 1 here. This code never resets it when the version
				// matches.
				if (needUpdate) {
					PreferenceUtil.putInt(context5,
							AppConfig.forcingUpdateKey, 1);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		UmengUpdateAgent.setUpdateListener(new MainPageUpdateListener(this));
		UmengUpdateAgent.setDialogListener(new MainPageUpdateButtonListener(
				this));
	}
}
