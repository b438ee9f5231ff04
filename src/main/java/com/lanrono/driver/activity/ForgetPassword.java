/*
 * First step of password recovery: the user enters a phone number, requests a verification code,
 * and moves on to setting a new password. Listener and watcher objects, each built with this
 * activity, drive the buttons and inputs. The activity serves both presenters as their view. They
 * read the phone and code through getPhone and getCode, switch the loading dialog through
 * onCodeResult, and call startCountdown or goToSetNewPassword. initView must run before initData,
 * because SendCodePresenter is given codeEdit.
 */
package com.lanrono.driver.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.lanrono.driver.app.AppContext;
import com.lanrono.driver.presenter.CheckCodePresenter;
import com.lanrono.driver.presenter.SendCodePresenter;
import com.lanrono.driver.view.LoginView;
import com.lanrono.driver.view.SendCodeView;
import com.example.aapinche_driver.R;

public class ForgetPassword extends BaseActivity implements SendCodeView, LoginView {
    private EditText phoneEdit, codeEdit;
    Button nextButton, codeButton;
    SendCodePresenter codeSender;
    CheckCodePresenter checker;
    /**
     * The values forwarded to SetNewPassword. Both start empty.
     */
    String phoneNum = "", code = "";
    int countdown;
    Handler countdownHandler = new CountdownHandler(this);

    @Override
    public void initContentView() {
        setContentView(R.layout.forget_password);
    }

    @Override
    public void initView() {
        nextButton = (Button) findViewById(R.id.next_btn_1);
        codeButton = (Button) findViewById(R.id.getCode);
        phoneEdit = (EditText) findViewById(R.id.phone_num_et);
        codeEdit = (EditText) findViewById(R.id.code);
        bindListeners();
    }

    @Override
    public void initData() {
        codeSender = new SendCodePresenter(this, this, codeEdit);
        checker = new CheckCodePresenter(this);
    }


    private void bindListeners() {
        codeButton.setOnClickListener(new ForgetPasswordSubmitListener(this));
        phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));
        codeEdit.addTextChangedListener(new CodeTextWatcher(this));
        nextButton.setOnClickListener(new ForgetPasswordNextListener(this));
    }

    @Override
    public String getPhone() {
        // Trimmed so that stray spaces around the typed number or code are not sent to the
        // presenters.
        return phoneEdit.getText().toString().trim();
    }

    @Override
    public String getCode() {
        return codeEdit.getText().toString().trim();
    }

    @Override
    public String getExtra() {
        return null;
    }

    @Override
    public void onFailure(String message) {
        AppContext.showToast(context, message);
    }

    @Override
    public void goToSetNewPassword() {
        Intent i = new Intent();
        // The phone number and code travel as extras named phoneNum and code. finish removes this
        // step, so back from the next screen does not return here.
        i.putExtra("phoneNum", phoneNum);
        i.putExtra("code", code);
        i.setClass(context, SetNewPassword.class);
        startActivity(i);
        finish();
    }

    @Override
    public void onCodeResult(Boolean aBoolean, String result) {
        // Both overloads behave the same way: true shows the loading dialog with the given text,
        // and false dismisses it.
        if (aBoolean) {
            showLoading(context, result);
        } else {
            dismissLoading();
        }
    }

    @Override
    public void onCodeResult(boolean result, String codeMessage) {
        if (result) {
            showLoading(context, codeMessage);
        } else {
            dismissLoading();
        }
    }

    @Override
    public void startCountdown() {
        // Disables the code button and moves focus and the soft keyboard to the code field, so the
        // user can type the code that was just sent.
        codeButton.setEnabled(false);
        phoneEdit.clearFocus();
        codeEdit.setFocusable(true);
        codeEdit.requestFocus();
        codeEdit.setFocusableInTouchMode(true);
        InputMethodManager inputManager = (InputMethodManager)
                ForgetPassword.this.getApplicationContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(codeEdit, InputMethodManager.SHOW_IMPLICIT);
        // Reset to 60 on every call, before a new CountdownThread is started with this activity.
        countdown = 60;
        new CountdownThread(this).start();
    }
}
