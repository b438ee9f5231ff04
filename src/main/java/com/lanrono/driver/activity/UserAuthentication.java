/*
 * Collects a name and one photo and sends them as a multipart driverauthentication request.
 * initData requests getdriverinfo, whose reply goes to UserAuthInfoObserver. The photo returns
 * from a picker as a path in onActivityResult. photoPath is the shared state: refreshView enables
 * submit only when it is set, and submitAuth checks it again with the name. The submission reply
 * goes to AuthStatusObserver.
 */
package com.lanrono.driver.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrono.driver.bean.UserInfoModel;
import com.lanrono.driver.request.RequestJson;
import com.lanrono.driver.util.BitmapUtil;
import com.lanrono.driver.util.PreferenceUtil;
import com.lanrono.driver.util.RequestSender;
import com.lanrono.driver.util.ToastUtil;
import com.example.aapinche_driver.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * 司机身份认证：确认姓名并上传照片，提交后按返回的司机状态进入下一页面或锁定为审核中
 */
public class UserAuthentication extends BaseActivity {
	/**
	 * Read from the "bs" extra, 0 when absent.
	 */
	int bizState;
	UserInfoModel userInfoModel;
	UserInfoModel currentUserInfo;
	LinearLayout contentLayout, uploadLayout, infoLayout;
	Button submitButton;
	EditText nameView;
	ImageView avatarView, photoButton;
	TextView companyView, statusView, tipView;
	/**
	 * An empty string means no photo yet, so the submit button starts disabled.
	 */
	private String photoPath = "";

	@Override
	public void initView() {
		setContentView(R.layout.userauthentication);
		setPageName("UserAuthentication");
		bizState = getIntent().getIntExtra("bs", 0);
	}

	@Override
	public void initData() {
		setTitleBar("身份认证", null, null);
		contentLayout = (LinearLayout) findViewById(R.id.auth_content);
		uploadLayout = (LinearLayout) findViewById(R.id.auth_upload);
		infoLayout = (LinearLayout) findViewById(R.id.auth_info);
		submitButton = (Button) findViewById(R.id.auth_submit);
		nameView = (EditText) findViewById(R.id.auth_name);
		avatarView = (ImageView) findViewById(R.id.auth_avatar);
		photoButton = (ImageView) findViewById(R.id.auth_photo);
		companyView = (TextView) findViewById(R.id.auth_company);
		statusView = (TextView) findViewById(R.id.auth_status);
		tipView = (TextView) findViewById(R.id.auth_tip);
		// Needs submitButton, so it runs only after the views are found above.
		refreshView();
		new RequestSender().send(context, "getdriverinfo",
				RequestJson.buildKeyUserOnlyJson(PreferenceUtil.getString(getApplicationContext(), "mUserKey", null),
						PreferenceUtil.getInt(getApplicationContext(), "mUserId", 0)),
				new UserAuthInfoObserver(this));
	}

	@Override
	public void initListener() {
		photoButton.setOnClickListener(new PhotoPickClickListener(this));
		submitButton.setOnClickListener(new AuthSubmitClickListener(this));
	}

	/**
	 * A null or empty address loads nothing; otherwise the placeholder shows until Picasso
	 * finishes.
	 */
	public void loadImage(ImageView view, String url) {
		if (url != null && !url.equals("")) {
			Picasso.with(context).load(url).placeholder(R.drawable.homepage_head).into(view);
		}
	}

	/**
	 * Submit is possible once a photo is chosen; the name is checked on submit.
	 */
	public void refreshView() {
		boolean ready = !photoPath.equals("");
		submitButton.setEnabled(ready);
		submitButton.setBackgroundResource(ready ? R.drawable.red_button : R.color.gray);
	}

	public void submitAuth() {
		String name = nameView.getText().toString().trim();
		// The name is trimmed first, so a name of only spaces is rejected the same as an empty
		// one.
		if (name.equals("") || photoPath.equals("")) {
			ToastUtil.show(context, "请填写姓名并上传照片");
			return;
		}
		RequestSender sender = new RequestSender();
		// Multipart mode is what lets the photo file be attached under "image".
		sender.setMultipart(true);
		try {
			sender.put("image", new File(photoPath));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		// The stored key (null default) and user id (0 default) go with the name; the last
		// argument is null.
		sender.send(context, "driverauthentication",
				RequestJson.buildNameCardUserJson(PreferenceUtil.getString(getApplicationContext(), "mUserKey", null),
						PreferenceUtil.getInt(getApplicationContext(), "mUserId", 0), name, null),
				new AuthStatusObserver(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful result for request 1001 carrying data is used; other results keep the
		// previous photo.
		if (requestCode == 1001 && resultCode == RESULT_OK && data != null) {
			photoPath = data.getStringExtra("path");
			// The preview is decoded at 200 by 200, and refreshView then enables submit.
			photoButton.setImageBitmap(BitmapUtil.decodeBitmap(photoPath, 200, 200));
			refreshView();
		}
	}
}
