/*
 * Reads the mobile number from the view and sends it to sendsms, building the JSON with the
 * must-be-new check when registering. SendCodeObserver then updates the view and the code field.
 */
package com.lanrono.driver.presenter;

import android.content.Context;
import android.widget.EditText;

import com.lanrono.driver.request.RequestJson;
import com.lanrono.driver.util.RequestSender;
import com.lanrono.driver.view.LoginView;

/**
 * Sends the SMS code to the screen's phone number ("sendsms"). While registering the number must
 * be new; for a forgotten password it is sent as is.
 */
public class SendCodePresenter {
	final Context context;
	final LoginView view;
	/**
	 * Cleared by SendCodeObserver when a code is sent.
	 */
	final EditText codeEdit;

	public SendCodePresenter(Context context, LoginView view, EditText codeEdit) {
		this.context = context;
		this.view = view;
		this.codeEdit = codeEdit;
	}

	public void sendCode(boolean register) {
		String mobile = view.getMobile();
		String json = register ? RequestJson.buildMobileExistsJson(mobile) : RequestJson.buildMobileJson(mobile);
		new RequestSender().send(context, "sendsms", json, new SendCodeObserver(this));
	}
}
