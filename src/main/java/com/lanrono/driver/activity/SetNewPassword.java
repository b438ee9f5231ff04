/*
 * Lets the user set a new password after a phone verification step and sends it to the server.
 * onCreate reads phoneNum and code from the intent, wires the two password fields to watcher
 * classes and the button to a click listener. submitNewPassword checks both entries in a fixed
 * order, shows a toast for the first check that fails, and only then posts the phone, code and
 * password to "findpassword".
 */
package com.lanrono.driver.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.lanrono.driver.net.NetManager;
import com.lanrono.driver.request.RequestJson;
import com.lanrono.driver.util.RequestSender;
import com.lanrono.driver.util.ToastUtil;
import com.example.aapinche_driver.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SetNewPassword extends BaseActivity {
	Context activityContext;
	EditText passwordEdit, passwordAgainEdit;
	Button nextButton;
	String passwordText = "";
	String passwordAgainText = "";
	private String phoneNum = "";
	private String code = "";

	private void addPasswordWatchers() {
		passwordEdit.addTextChangedListener(new PasswordWatcher(this));
		passwordAgainEdit
				.addTextChangedListener(new ConfirmPasswordWatcher(this));
	}

	/**
	 * 提交新密码到服务器修改
	 */
	final void submitNewPassword() {
		// The checks run in a fixed order and only the first failure is shown. For example, "abc"
		// typed twice passes the match check and then fails the six-character minimum.
		String password = passwordEdit.getText().toString();
		String passwordAgain = passwordAgainEdit.getText().toString();
		if (password.equals("")) {
			ToastUtil.showToast(getApplicationContext(), "请输入密码！");
		} else if (password.length() > 16) {
			ToastUtil.showToast(getApplicationContext(), "密码最多为16个字符");
		} else if (passwordAgain.equals("")) {
			ToastUtil.showToast(getApplicationContext(), "请输入重复密码！");
		} else if (!password.equals(passwordAgain)) {
			ToastUtil.showToast(getApplicationContext(), "前后密码不一致！");
		} else if (password.length() < 6) {
			ToastUtil.showToast(getApplicationContext(), "密码至少为6个字符！");
		} else {
			String urlString = "findpassword";
			NetManager.JSONObserver observer = new SetPasswordObserver(this);
			RequestSender requestSender = new RequestSender();
			String json = RequestJson.buildMobileCodePassJson(phoneNum, code,
					password);
			// Sent with activityContext, which onCreate sets before any listener can call this
			// method.
			requestSender.sendRequest(activityContext, urlString, json, observer);
		}
	}

	@Override
	public void initView() {

	}

	/**
	 * Returns true if the text has leading or trailing whitespace (trim shortens it) or any
	 * character in the range 一 to 龥. A space inside, as in "a b", is not caught.
	 */
	public boolean hasInvalidChars(String str) {
		boolean isSpace = false;
		if (str.trim().length() < str.length()) {
			isSpace = true;
		}
		Pattern pt = Pattern.compile("[一-龥]");
		Matcher mt = pt.matcher(str);
		if (mt.find()) {
			isSpace = true;
		}
		return isSpace;
	}

	@Override
	public void initData() {

	}

	@Override
	public void initListener() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout and views are set up before super.onCreate. phoneNum and code are null if the
		// intent lacks those extras.
		setContentView(R.layout.set_newpassword);
		activityContext = this;
		passwordEdit = (EditText) findViewById(R.id.password);
		passwordAgainEdit = (EditText) findViewById(R.id.password_again);
		nextButton = (Button) findViewById(R.id.next_btn_5);
		nextButton.setOnClickListener(new SetPasswordClickListener(this));
		addPasswordWatchers();
		phoneNum = getIntent().getStringExtra("phoneNum");
		code = getIntent().getStringExtra("code");
		super.onCreate(savedInstanceState);
	}
}
