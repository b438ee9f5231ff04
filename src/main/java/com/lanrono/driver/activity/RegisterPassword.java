/*
 * Final registration step. It takes the RegisterDriverInfo passed as "info", reads the password,
 * its repeat and an optional referrer, and posts everything as a multipart "reg_v4" request.
 * onCreate wires the next button to onClick, which calls submitRegister. Any failed validation
 * shows a toast and sends nothing. A non-empty head path is attached as the file part "head", and
 * RegisterSubmitObserver receives the reply.
 */
package com.lanrono.driver.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import com.lanrono.driver.Entity.RegisterDriverInfo;
import com.lanrono.driver.request.RequestJson;
import com.lanrono.driver.net.NetManager.JSONObserver;
import com.lanrono.driver.util.RequestSender;
import com.lanrono.driver.util.ToastUtil;
import com.example.aapinche_driver.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterPassword extends BaseTitleActivity implements OnClickListener {
	private Button nextButton;
	RegisterDriverInfo registerInfo;
	String lastInput = "";
	EditText passwordEdit, passwordAgainEdit;
	private EditText referrerEdit;
	JSONObserver sendObserver = new RegisterSuccessObserver(this);
	JSONObserver checkObserver = new RegisterLoginObserver(this);;
	Context activityContext;
	private String password;

	private void submitRegister() {
		// An empty referrer field is stored as an empty string rather than being left unset.
		if (referrerEdit.getText().toString() != null&&!"".equals(referrerEdit.getText().toString())) {
			registerInfo.setTuijianren(referrerEdit.getText().toString());
		} else {
			registerInfo.setTuijianren("");
		}
		
		password = passwordEdit.getText().toString();
		String passwordAgainStr = passwordAgainEdit.getText().toString();
		// 判断密码输入的是否符合标准
		if (password.equals("")) {
			ToastUtil.show(getApplicationContext(), "请输入密码！");
		} else if (password.length() > 16) {
			ToastUtil.show(getApplicationContext(), "密码最多为16个字符");
		} else if (passwordAgainStr.equals("")) {
			ToastUtil.show(getApplicationContext(), "请输入重复密码！");
		} else if (!password.equals(passwordAgainStr)) {
			ToastUtil.show(getApplicationContext(), "前后密码不一致！");
		} else if (password.length() < 6) {
			ToastUtil.show(getApplicationContext(), "密码至少为6个字符！");
		} else {
			RegisterSubmitObserver submitObserver = new RegisterSubmitObserver(
					this);
			String json = RequestJson.buildRegisterJson(registerInfo.getMobile(),
					registerInfo.getCode(), registerInfo.getName(),
					registerInfo.getDriverNumber(),registerInfo.getTuijianren(), password
					);
			RequestSender sender = new RequestSender();
			// Multipart is enabled before put so that the head file can travel alongside the JSON
			// body.
			sender.setMultipart(true);
			// getHead must not be null here, and an empty path skips the upload. If the file
			// cannot be opened, the exception is only printed and the request is still sent
			// without it.
			if (!registerInfo.getHead().equals("")) {
				File head = new File(registerInfo.getHead());
				try {
					sender.put("head", head);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			}
			sender.post(activityContext, "reg_v4", json, submitObserver);
		}
	}

	@Override
	public void initView() {

	}

	/**
	 * 判断字符串首尾有空白或含有中文
	 */
	public boolean hasInvalidChars(String text) {
		// Any leading or trailing whitespace makes trim() shorter; for example, " ab" gives 2 < 3
		// and returns true before the regex runs.
		if (text.trim().length() < text.length()) {
			return true;
		}
		// The range U+4E00 to U+9FA5 covers the common CJK ideographs, and a single match anywhere
		// in the text makes the result true.
		String regEx = "[\\u4e00-\\u9fa5]";
		Pattern pat = Pattern.compile(regEx);
		Matcher matcher = pat.matcher(text);
		boolean hasChinese = false;
		if (matcher.find())
			hasChinese = true;
		return hasChinese;
	}

	@Override
	public void initData() {
	}

	@Override
	public void back(View view) {
		finish();
	}

	@Override
	public void initListener() {

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.next_btn_5:
			submitRegister();
			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_password);
		// Must come with the starting intent, because submitRegister dereferences it.
		registerInfo = (RegisterDriverInfo) getIntent().getSerializableExtra(
				"info");
		activityContext = this;
		setPageName("RegisterPassword");
		passwordEdit = (EditText) findViewById(R.id.password);
		passwordAgainEdit = (EditText) findViewById(R.id.password_again);
		 referrerEdit = (EditText) findViewById(R.id.tuijianren);
		nextButton = (Button) findViewById(R.id.next_btn_5);
		nextButton.setOnClickListener(this);
		passwordEdit.addTextChangedListener(new FirstFieldWatcher(this));
		passwordAgainEdit.addTextChangedListener(new SecondFieldWatcher(this));
	}
}
