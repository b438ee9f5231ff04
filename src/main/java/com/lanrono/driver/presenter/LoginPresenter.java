/*
 * Checks the phone and password for empty text, shows the logging-in state, and sends the login
 * request that LoginResultObserver handles.
 */
package com.lanrono.driver.presenter;

import android.content.Context;

import com.lanrono.driver.request.RequestJson;
import com.lanrono.driver.util.RequestSender;
import com.lanrono.driver.view.LoginView;

/**
 * Logs in with the phone and password of the Login screen.
 */
public class LoginPresenter {
	final LoginView view;
	final Context context;
	/**
	 * Kept from the last login attempt so that LoginResultObserver can save it after success.
	 */
	String phone;

	public LoginPresenter(LoginView view, Context context) {
		this.view = view;
		this.context = context;
	}

	public void login() {
		phone = view.getPhone();
		String password = view.getPassword();
		// Empty fields stop before any request, so the progress state is never shown for them.
		if (phone.equals("")) {
			view.onFailure("请输入手机号！");
			return;
		}
		if (password.equals("")) {
			view.onFailure("请输入密码！");
			return;
		}
		view.onLoginResult(true, "正在登录...");
		new RequestSender().send(context, "login",
				RequestJson.buildLoginJson(phone, password, context),
				new LoginResultObserver(this));
	}
}
