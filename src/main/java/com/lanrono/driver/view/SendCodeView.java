/*
 * Every method is abstract, so an implementer must supply both onCodeResult overloads, the boxed
 * Boolean one and the primitive one.
 */
package com.lanrono.driver.view;

/**
 * Screen side of the forgotten-password code: send the code, check it, go on.
 */
public interface SendCodeView {

	String getPhone();

	String getCode();

	String getExtra();

	void onFailure(String message);

	void goToSetNewPassword();

	void onCodeResult(Boolean success, String message);

	void onCodeResult(boolean success, String message);

	void startCountdown();
}
