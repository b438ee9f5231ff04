/*
 * Only onFailure must be implemented. The getters default to null and the result calls to no-ops,
 * so a screen that overrides neither getter hands back no credentials.
 */
package com.lanrono.driver.view;

/**
 * Screen side of login and of the SMS code: each screen overrides the calls it takes; the phone
 * number is getPhone, also read as getMobile.
 */
public interface LoginView {

	void onFailure(String message);

	default String getPhone() {
		return null;
	}

	default String getMobile() {
		return getPhone();
	}

	default String getPassword() {
		return null;
	}

	default void onLoginResult(Boolean success, String message) {
	}

	default void onLoginSuccess() {
	}

	default void onResult(Boolean success, String message) {
	}

	default void startCountdown() {
	}
}
