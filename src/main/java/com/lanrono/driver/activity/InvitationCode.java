/*
 * Lets a user enter an invitation code and activate it on the server. initView sets the layout.
 * initData then looks up the views and wires clicks and an InvitationCodeTextWatcher, so initView
 * has to run first or the lookups find nothing. The back area closes the screen. OK shows a
 * loading indicator, builds JSON from the stored user key, the user id and the typed code, and
 * sends it as "activationinvitation"; an InvitationCodeResultObserver handles the reply.
 */
package com.lanrono.driver.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.lanrono.driver.request.RequestJson;
import com.lanrono.driver.util.PreferenceUtil;
import com.lanrono.driver.util.RequestSender;
import com.example.aapinche_driver.R;

public class InvitationCode extends BaseActivity implements View.OnClickListener {

	Button okButton;
	private EditText codeInput;
	@Override
	public void initView() {
		setContentView(R.layout.invitationcode);
	}

	@Override
	public void initData() {
		okButton = (Button)this.findViewById(R.id.invitationcode_ok);
		codeInput = (EditText)this.findViewById(R.id.invitationcode_edit);
		RelativeLayout usercenterBackLayout = (RelativeLayout)this
				.findViewById(R.id.invitationcode_back);
		usercenterBackLayout.setOnClickListener(this);
		okButton.setOnClickListener(this);
		codeInput.addTextChangedListener(new InvitationCodeTextWatcher(this));
	}

	@Override
	public void initListener() {
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.invitationcode_back:	
			finish();
			break;
		case R.id.invitationcode_ok:
			// No check is made here, so the code is sent as typed, even when empty.
			showLoading(context, "正在激活...");
			RequestSender  mRequestSender=new RequestSender();
			String json = RequestJson.buildActivationJson(PreferenceUtil
							.getString(context, "mUserKey", null), 
							PreferenceUtil.getInt(getApplicationContext(),
									"mUserId", 0), codeInput.getText().toString());
			mRequestSender.send(context,
					"activationinvitation", json, new   InvitationCodeResultObserver(this));
			break;
		default:
			break;
		}
	}

}
