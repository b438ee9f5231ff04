/*
 * Runs the login screen: it collects a phone number and password and passes the login to
 * LoginPresenter, which reports back through the LoginView callbacks. initView reads the "exit"
 * extra into exitCode. initData reads exitCode, so initView must run first. initData then binds
 * the views, fills in the saved phone, and may show a re-login dialog. initListener creates the
 * presenter that onClick relies on. On success, the home page starts and every activity in
 * ActivityStack is finished.
 */
package com.lanrono.driver.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrono.driver.app.ActivityStack;
import com.lanrono.driver.app.AppContext;
import com.lanrono.driver.presenter.LoginPresenter;
import com.lanrono.driver.ui.AlertDialogBuilder;
import com.lanrono.driver.util.PreferenceUtil;
import com.lanrono.driver.view.LoginView;
import com.example.aapinche_driver.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Login extends BaseTitleActivity implements View.OnClickListener,
		LoginView {
	private Button loginButton;
	private EditText phoneEdit;
	private LoginPresenter presenter;
	EditText passwordEdit;
	private int exitCode = 0;
	private TextView forgetPasswordView;

	/**
	 * Clears the stored "mUserKey" before showing the dialog, so the old session key is gone even
	 * if the user never confirms. The positive button is handled by LoginLogoutClickListener.
	 */
	private void showAuthFailedDialog() {
		PreferenceUtil.putString(context, "mUserKey", "");
		AlertDialogBuilder builder = new AlertDialogBuilder(context);
		builder.setMessage("账号认证失败请重新登录!");
		builder.setTitle("提醒！");
		builder.setPositiveButton("确定", new LoginLogoutClickListener(this));

		builder.create().show();
	}

	/**
	 * Same key clearing as the auth-failure dialog, but the confirm button uses
	 * LoginLogoutCancelListener instead.
	 */
	private void showNetworkErrorDialog() {
		PreferenceUtil.putString(context, "mUserKey", "");
		AlertDialogBuilder builder = new AlertDialogBuilder(context);
		builder.setMessage("网络异常,请重新登录!");
		builder.setTitle("提醒！");
		builder.setPositiveButton("确定", new LoginLogoutCancelListener(this));

		builder.create().show();
	}

	@Override
	public void initView() {
		setContentView(R.layout.login);
		exitCode = getIntent().getIntExtra("exit", 0);
		setPageName("Login");
		AppContext.currentPage = "Login";
	}

	@Override
	public void onLoginResult(Boolean success, String message) {
		// On success, the presenter's message is shown as a loading text. On failure,
		// LoginDismissRunnable is posted 100 ms later on a Handler bound to the calling thread's
		// looper.
		if (success) {
			showLoading(context, message);
		} else {
			Handler handler = new Handler();
			Runnable runnable = new LoginDismissRunnable(this);
			handler.postDelayed(runnable, 100);
		}
	}

	/**
	 * Returns true if the password has leading or trailing whitespace (trim makes it shorter) or
	 * contains any character in U+4E00–U+9FA5. For example, " abc" gives true, "ab中" gives true
	 * and "abc" gives false. A null password throws.
	 */
	public boolean hasInvalidChars(String password) {
		if (password.trim().length() < password.length() == true) {
			return true;
		} else {
			Pattern pattern = Pattern.compile("[\u4e00-\u9fa5]"); // 验证中文
			Matcher matcher = pattern.matcher(password);
			boolean result = matcher.find();
			return result;
		}
	}

	@Override
	public void initData() {
		loginButton = (Button) findViewById(R.id.next_btn_5);
		phoneEdit = (EditText) findViewById(R.id.phoneNum);
		passwordEdit = (EditText) findViewById(R.id.password);
		forgetPasswordView = (TextView) findViewById(R.id.forgetPassword); // 忘记密码
		forgetPasswordView.setOnClickListener(this); // 忘记密码
		loginButton.setOnClickListener(this);
		String phone = PreferenceUtil.getString(context, "phone", "");
		if (phoneEdit.equals("") || phoneEdit == null) {

		} else {
			phoneEdit.setText(phone);
			phoneEdit.setSelection(phoneEdit.length());
		}
		// Code 1000 shows the network-error dialog and code 1001 shows the auth-failure dialog.
		// Any other value, including the default 0, shows nothing.
		if (exitCode == 1000) {
			// 网络异常
			showNetworkErrorDialog();
		} else if (exitCode == 1001) {
			// 认证失败
			showAuthFailedDialog();
		}
		passwordEdit.addTextChangedListener(new LoginPasswordWatcher(this));
	}

	@Override
	public void initListener() {
		presenter = new LoginPresenter(this, context);
	}

	@Override
	public void onFailure(String message) {
		AppContext.showToast(context, message);
	}

	@Override
	public String getPassword() {
		// Trimmed, so surrounding spaces never reach the presenter through this getter, even
		// though hasInvalidChars flags them on the raw text.
		return passwordEdit.getText().toString().trim();
	}

	@Override
	public String getPhone() {
		return phoneEdit.getText().toString().trim();
	}

	@Override
	public void onLoginSuccess() {
		Intent intent = new Intent();
		intent.setClass(context, HomePageOne.class);
		startActivity(intent);
		// The new activity is started before this one and the stack are finished. An exception
		// from finishAll is only printed, and navigation to HomePageOne still happens.
		this.finish();
		try {
			ActivityStack.getInstance().finishAll();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.next_btn_5:
			presenter.login();

			break;

		case R.id.forgetPassword:
			// 忘记密码
			Intent intent = new Intent();
			intent.setClass(context, ForgetPassword.class);
			startActivity(intent);
			break;
		default:

			break;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Runs for touches that no child view consumed and hides the soft keyboard. It returns
		// true only when some view has focus and the keyboard was actually hidden.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		return getCurrentFocus() != null && imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
				0);
	}
}
