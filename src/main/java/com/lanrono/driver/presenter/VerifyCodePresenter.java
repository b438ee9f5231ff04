/*
 * Adds nothing to SendCodePresenter and only forwards the constructor, so the two behave the same.
 */
package com.lanrono.driver.presenter;

import android.content.Context;
import android.widget.EditText;

import com.lanrono.driver.view.LoginView;

/**
 * The name RegisterMain uses for SendCodePresenter.
 */
public class VerifyCodePresenter extends SendCodePresenter {

	public VerifyCodePresenter(Context context, LoginView view, EditText codeEdit) {
		super(context, view, codeEdit);
	}
}
