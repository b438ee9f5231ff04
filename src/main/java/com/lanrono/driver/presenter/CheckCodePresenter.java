/*
 * Shows a progress state on the view, then sends the phone and code read from it;
 * CheckCodeObserver clears that state when the reply comes.
 */
package com.lanrono.driver.presenter;

import com.lanrono.driver.app.AppContext;
import com.lanrono.driver.request.RequestJson;
import com.lanrono.driver.util.RequestSender;
import com.lanrono.driver.view.SendCodeView;

/**
 * Checks the phone and SMS code of a forgotten password ("checkcode") before a new one is set.
 */
public class CheckCodePresenter {
	final SendCodeView view;

	public CheckCodePresenter(SendCodeView view) {
		this.view = view;
	}

	public void check() {
		view.onCodeResult(true, "正在验证...");
		// Uses the application-wide AppContext.context rather than a screen context.
		new RequestSender().send(AppContext.context, "checkcode",
				RequestJson.buildMobileCodeJson(view.getPhone(), view.getCode()), new CheckCodeObserver(this));
	}
}
