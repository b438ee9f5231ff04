/*
 * Email-code step of enterprise verification. The intent's email and name are shown, the typed
 * code is sent as checkemailcode, and the resend link sends resendemail, both with the stored user
 * key and id. AuditInputWatcher is attached to the code field, the confirm button starts disabled,
 * and AuditStateObserver and ResendObserver receive the replies.
 */
package com.lanrono.driver.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrono.driver.request.RequestJson;
import com.lanrono.driver.util.PreferenceUtil;
import com.lanrono.driver.util.RequestSender;
import com.example.aapinche_driver.R;

/**
 * 企业邮箱验证：输入邮箱收到的验证码，验证后按司机状态进入下一页面
 */
public class WaitingAudit extends BaseActivity implements View.OnClickListener {
	/**
	 * Set in the constructor, so it points at the most recently created WaitingAudit.
	 */
	public static WaitingAudit instance;
	Button actionButton;
	private EditText codeEdit;
	private TextView resendView;
	private String email;

	public WaitingAudit() {
		super();
		instance = this;
	}

	@Override
	public void initView() {
		setContentView(R.layout.waitingaudit);
		setPageName("WaitingAudit");
		email = getIntent().getStringExtra("email");
	}

	@Override
	public void initData() {
		setTitleBar("企业邮箱认证", null, null);
		((TextView) findViewById(R.id.waitingaudit_email)).setText("验证码已发送至 " + email);
		((TextView) findViewById(R.id.waitingaudit_name)).setText(getIntent().getStringExtra("name"));
		codeEdit = (EditText) findViewById(R.id.waitingaudit_code);
		actionButton = (Button) findViewById(R.id.waitingaudit_ok);
		resendView = (TextView) findViewById(R.id.waitingaudit_resend);
		// Starts disabled, so a code cannot be sent before any input has been entered.
		actionButton.setEnabled(false);
	}

	@Override
	public void initListener() {
		codeEdit.addTextChangedListener(new AuditInputWatcher(this));
		actionButton.setOnClickListener(this);
		resendView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Both are read on every click, defaulting to null and 0 when nothing is stored.
		String key = PreferenceUtil.getString(getApplicationContext(), "mUserKey", null);
		int user = PreferenceUtil.getInt(getApplicationContext(), "mUserId", 0);
		switch (v.getId()) {
		case R.id.waitingaudit_ok:
			// The loading dialog is shown before the request and left to the reply handler.
			showLoading(context, "正在验证...");
			new RequestSender().send(context, "checkemailcode",
					RequestJson.buildEmailCodeJson(key, user, codeEdit.getText().toString().trim()),
					new AuditStateObserver(this));
			break;
		case R.id.waitingaudit_resend:
			showLoading(context, "正在发送...");
			new RequestSender().send(context, "resendemail", RequestJson.buildKeyUserOnlyJson(key, user),
					new ResendObserver(this));
			break;
		default:
			break;
		}
	}
}
