/*
 * Collects a phone number and an SMS code as the first registration step. initData finds the views
 * and wires the listeners and watchers. initListener builds VerifyCodePresenter with codeEdit, so
 * initData must run before it. requestCode asks the presenter to send a code, and startCountdown
 * moves focus to the code field, shows the keyboard and starts a countdown thread from 60.
 * validateSms posts mobile and code to "validsms", and openLicenseInfo forwards both in a
 * RegisterDriverInfo to RegisterAccountType.
 */
package com.lanrono.driver.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrono.driver.Entity.RegisterDriverInfo;
import com.lanrono.driver.request.RequestJson;
import com.lanrono.driver.presenter.VerifyCodePresenter;
import com.lanrono.driver.util.RequestSender;
import com.lanrono.driver.view.LoginView;
import com.example.aapinche_driver.R;

public class RegisterMain extends BaseTitleActivity implements LoginView {
	private EditText phoneEdit, codeEdit;
	Context activityContext;
	/**
	 * Both start empty; getMobile, validateSms and openLicenseInfo read these fields rather than
	 * the edit texts, so they must hold the current input before those calls.
	 */
	String mobile = "";
	String code = "";
	Button nextButton, getCodeButton;
	/**
	 * Created along with the activity, so it is bound to the looper of the thread that builds the
	 * activity, normally the main thread.
	 */
	Handler countdownHandler = new RegisterMainCountdownHandler(this);
	/**
	 * Seconds remaining, set to 60 in startCountdown just before the countdown thread starts.
	 */
	int countdown;
	private TextView agreeLink, agreeLink1;
	private VerifyCodePresenter codePresenter;

	private void initListeners() {
		agreeLink1.setOnClickListener(new RegisterMainAgreementClickListener(
				this));
		agreeLink.setOnClickListener(new RegisterMainOtherAgreementClickListener(
				this));
		getCodeButton.setOnClickListener(new RegisterMainRequestCodeClickListener(
				this));
		phoneEdit.addTextChangedListener(new RegisterMainPhoneWatcher(this));
		codeEdit.addTextChangedListener(new RegisterMainCodeWatcher(this));
		nextButton.setOnClickListener(new RegisterMainNextClickListener(
				this));
		((TextView) findViewById(R.id.ongetcode))
				.setOnClickListener(new RegisterMainServiceDialogClickListener(
						this));
	}

	final void validateSms() {
		RegisterMainVerifyObserver observer = new RegisterMainVerifyObserver(
				this);
		// The body is built from the stored fields and not from the edit texts at call time.
		String json = RequestJson.buildMobileCodeJson(mobile, code);
		RequestSender sender = new RequestSender();
		sender.post(activityContext, "validsms", json, observer);
	}

	@Override
	public void initView() {
		setContentView(R.layout.register);
		setPageName("RegisterMain");
		activityContext = this;
	}

	@Override
	public void initData() {
		agreeLink1 = (TextView) findViewById(R.id.agree_link1);
		agreeLink = (TextView) findViewById(R.id.agree_link);
		nextButton = (Button) findViewById(R.id.next_btn_1);
		getCodeButton = (Button) findViewById(R.id.getCode);
		phoneEdit = (EditText) findViewById(R.id.phone_num_et);
		codeEdit = (EditText) findViewById(R.id.code);
		initListeners();
	}

	@Override
	public void initListener() {
		codePresenter = new VerifyCodePresenter(this, this,
				codeEdit);

	}

	@Override
	public String getPassword() {
		return null;
	}

	public void requestCode() {
		codePresenter.sendCode(true);
	}

	@Override
	public String getMobile() {
		// trim() removes surrounding spaces; calling toString on a String returns the same value.
		return mobile.trim().toString();
	}

	@Override
	public void onResult(Boolean isSuccess, String message) {

	}

	public void openLicenseInfo() {
		Intent intent = new Intent();
		intent.setClass(activityContext, RegisterAccountType.class);

		RegisterDriverInfo driverInfo = new RegisterDriverInfo();
		driverInfo.setMobile(mobile);
		driverInfo.setCode(code);
		Bundle bundle = new Bundle();
		bundle.putSerializable("info", driverInfo);
		// The next screen receives type 0 together with the serialized info under "info".
		intent.putExtra("type", 0);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	@Override
	public void startCountdown() {
		// Disabled so that another code cannot be requested while the countdown runs.
		getCodeButton.setEnabled(false);
		phoneEdit.clearFocus();
		codeEdit.setFocusable(true);
		codeEdit.requestFocus();
		codeEdit.setFocusableInTouchMode(true);
		InputMethodManager inputManager = (InputMethodManager) getApplicationContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.showSoftInput(codeEdit, InputMethodManager.SHOW_IMPLICIT);
		// Must be set before start() so that the thread begins counting from 60.
		countdown = 60;
		RegisterMainCountdownThread cdt = new RegisterMainCountdownThread(this);
		cdt.start();
	}
}
