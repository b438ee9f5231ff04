/*
 * Lets a user type a suggestion and send it to the server. onCreate sets the layout, finds the
 * button and text field, and hands this activity to a SubmitClickListener on the button.
 * submitSuggestion stops with a toast when the text is empty. Otherwise it builds a JSON payload
 * from the stored user key, the user id and the text, and sends it under the name "suggestion",
 * with an IdeaSubmitObserver taking the reply. The BaseActivity init hooks are empty, so all setup
 * happens in onCreate.
 */
package com.lanrono.driver.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.lanrono.driver.net.NetManager;
import com.lanrono.driver.request.RequestJson;
import com.lanrono.driver.util.PreferenceUtil;
import com.lanrono.driver.util.RequestSender;
import com.lanrono.driver.util.ToastUtil;
import com.example.aapinche_driver.R;

public class Idea extends BaseActivity {

	private Button submitButton;
	private EditText ideaContent;
	Context activityContext;
	private NetManager.JSONObserver submitObserver;
	ProgressDialog progressDialog;

	@Override
	public void initView() {
		
	}

	@Override
	public void initData() {
		
	}

	@Override
	public void initListener() {
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.idea);
		// Kept so submitSuggestion can use this activity for the toast and the request.
		activityContext = this;		
		submitButton = (Button) findViewById(R.id.submit);
		ideaContent = (EditText) findViewById(R.id.idea_content);
		

		submitButton.setOnClickListener(new SubmitClickListener(this));
		
	}
	
	final void submitSuggestion() {
	 
		String content = ideaContent.getText().toString();
		if (content == null || content.equals("")) {
			ToastUtil.showToast(activityContext, "建议内容不能为空");
			return;
		}	
	
		submitObserver = new IdeaSubmitObserver(this);			
		RequestSender  mRequestSender=new RequestSender();
		// A missing stored key is passed as null and a missing user id as 0.
		String json = RequestJson.buildContentJson(
				PreferenceUtil.getString(getApplicationContext(),
						"mUserKey", null), PreferenceUtil
						.getInt(getApplicationContext(),
								"mUserId", 0), 1,content);
		mRequestSender.send(activityContext,
				"suggestion", json, submitObserver);
	}
	
}
