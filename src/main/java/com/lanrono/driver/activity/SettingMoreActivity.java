/*
 * Builds the settings "more" page. onCreate sets the layout, records the page name and wires every
 * row in initViews, while the initView, initData and initListener hooks stay empty. Rows open the
 * AboutActivity, Idea, UserAgreement and ChengFa screens, and the version row runs a forced update
 * check through UmengUpdateAgent behind a loading indicator. The exit button asks for confirmation
 * first.
 */
package com.lanrono.driver.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrono.driver.ui.AlertDialogBuilder;
import com.example.aapinche_driver.R;
import com.umeng.update.UmengUpdateAgent;

/**
 * 更多
 */
public class SettingMoreActivity extends BaseActivity implements
		View.OnClickListener {

	private RelativeLayout aboutLayout;
	private RelativeLayout ideaLayout;
	private RelativeLayout agreementLayout;
	private RelativeLayout versionLayout;
	private RelativeLayout shareLayout;
	private RelativeLayout chengfaLayout;
	private Button exitButton;
	private TextView versionText;

	/**
	 * Set in onCreate before initViews, so the click handlers that use it find it set.
	 */
	Context activityContext;

	private void initViews() {
		aboutLayout = (RelativeLayout) findViewById(R.id.about_us);
		ideaLayout = (RelativeLayout) findViewById(R.id.idea);
		agreementLayout = (RelativeLayout) findViewById(R.id.user_agreement);
		versionLayout = (RelativeLayout) findViewById(R.id.version_check);

		chengfaLayout = (RelativeLayout) findViewById(R.id.chengfa);
		shareLayout = (RelativeLayout) findViewById(R.id.user_share);

		exitButton = (Button) findViewById(R.id.exit);
		versionText = (TextView) findViewById(R.id.version_ps);

		try {

			PackageInfo packageInfo;
			// Shows the installed versionName; if the package lookup fails, the label keeps its
			// layout text.
			packageInfo = getPackageManager().getPackageInfo(getPackageName(),
					0);
			String versonName = packageInfo.versionName;
			versionText.setText(versonName + "");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		exitButton.setOnClickListener(this);
		shareLayout.setOnClickListener(this);
		aboutLayout.setOnClickListener(this);
		ideaLayout.setOnClickListener(this);
		agreementLayout.setOnClickListener(this);
		chengfaLayout.setOnClickListener(this);
		versionLayout.setOnClickListener(this);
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
		case R.id.about_us:
			Intent intent = new Intent();
			intent.setClass(activityContext, AboutActivity.class);
			startActivity(intent);
			break;

		case R.id.idea:
			Intent intent1 = new Intent();
			intent1.setClass(getApplicationContext(), Idea.class);
			startActivity(intent1);
			break;

		case R.id.user_agreement:
			Intent intent2 = new Intent();
			intent2.setClass(getApplicationContext(), UserAgreement.class);
			startActivity(intent2);

			break;
		case R.id.chengfa:
			Intent intent3 = new Intent();
			intent3.setClass(getApplicationContext(), ChengFa.class);
			startActivity(intent3);
			break;
		case R.id.version_check:
			// The listener is registered before forceUpdate so the check's result reaches
			// SettingUpdateListener, which holds this activity.
			showLoading(activityContext,"正在检查更新");
			UmengUpdateAgent.setUpdateListener(new SettingUpdateListener(
					SettingMoreActivity.this));

			UmengUpdateAgent.forceUpdate(activityContext);
			UmengUpdateAgent.setDeltaUpdate(false);
			break;

		case R.id.exit:
			showExitDialog();
			break;
		}
		// Runs after every click, including exit and version check, where no new screen is
		// started.
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}

	private void showExitDialog() {
		// Confirm runs LogoutConfirmListener and cancel runs ExitCancelListener, and both are
		// given this activity.
		AlertDialogBuilder alertDialog = new AlertDialogBuilder(activityContext);
		alertDialog.setMessage("确定要退出？");
		alertDialog.setTitle("");
		alertDialog.setPositiveButton("确定",
				new LogoutConfirmListener(this));
		alertDialog.setNegativeButton("取消",
				new ExitCancelListener(this));
		Dialog dialog = alertDialog.create();
		dialog.show();
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.more);
		setPageName("More");
		activityContext = this;
		initViews();
	}
}
