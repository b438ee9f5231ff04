/*
 * Wraps Login.dismissLoading in a Runnable so that hiding the loading dialog can be posted as a
 * task.
 */
package com.lanrono.driver.activity;

class LoginDismissRunnable implements
		Runnable {

	final Login login;

	LoginDismissRunnable(Login login) {
		super();
		this.login = login;
	}

	@Override
	public void run() {
		login.dismissLoading();
	}

}
