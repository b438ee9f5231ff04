/*
 * Turns UserInfoAll's read-only profile into an editor. The inherited initData loads the profile,
 * and the overridden showUserInfo also applies sex and birthday. The title bar's save button sends
 * everything in one multipart updatedriverinfo request. The avatar path, sex flags and date fields
 * stay on the activity between picking and saving. A picked avatar is decoded in onActivityResult
 * and handed to the handler as message 1.
 */
package com.lanrono.driver.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrono.driver.bean.UserInfoModel;
import com.lanrono.driver.request.RequestJson;
import com.lanrono.driver.util.BitmapUtil;
import com.lanrono.driver.util.PreferenceUtil;
import com.lanrono.driver.util.RequestSender;
import com.example.aapinche_driver.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Calendar;

/**
 * 编辑个人资料：头像、性别和生日，在司机资料页的基础上可修改并保存
 */
public class UserInfo extends UserInfoAll implements View.OnClickListener {
	Bitmap avatarBitmap;
	/**
	 * saveUserInfo checks isMale first; when neither flag is set, the gender is sent as null.
	 */
	boolean isMale, isFemale;
	View maleView, femaleView;
	/**
	 * These start at today's date and seed the date picker; month is zero-based.
	 */
	int year, month, day;
	private TextView birthdayView;
	private String avatarPath = "";

	@Override
	public void initView() {
		// This replaces UserInfoAll.initView, so this layout must hold the avatar, name and
		// company ids that super.initData looks up.
		setContentView(R.layout.userinfo);
		setPageName("UserInfo");
		handler = new AvatarHandler(this);
		Calendar calendar = Calendar.getInstance();
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH);
		day = calendar.get(Calendar.DAY_OF_MONTH);
	}

	@Override
	public void initData() {
		// The parent finds the shared views and sends getdriverinfo first; the title set next
		// replaces the parent's title and adds the save button.
		super.initData();
		setTitleBar("编辑资料", "保存", this);
		maleView = findViewById(R.id.userinfo_male);
		femaleView = findViewById(R.id.userinfo_female);
		birthdayView = (TextView) findViewById(R.id.userinfo_birthday);
	}

	@Override
	public void initListener() {
		maleView.setOnClickListener(new MaleSelectListener(this));
		femaleView.setOnClickListener(new FemaleSelectListener(this));
		birthdayView.setOnClickListener(this);
		avatarView.setOnClickListener(this);
	}

	/**
	 * Shows the stored sex and birthday too, so that a save sends them again.
	 */
	@Override
	public void showUserInfo(UserInfoModel info) {
		super.showUserInfo(info);
		if ("男".equals(info.getSex())) {
			// performClick runs the registered listener as a tap would, so the flags follow the
			// stored sex. Any other value leaves both unset.
			maleView.performClick();
		} else if ("女".equals(info.getSex())) {
			femaleView.performClick();
		}
		birthdayView.setText(info.getBirthday());
	}

	/**
	 * month is zero-based, as DatePicker gives it.
	 */
	void updateBirthday() {
		// There is no zero padding: month 0 and day 5 give the middle part "1" and the last part
		// "5".
		birthdayView.setText(year + "-" + (month + 1) + "-" + day);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.userinfo_birthday:
			new DatePickerDialog(this, new BirthdayDateSetListener(this), year, month, day).show();
			break;
		case R.id.userinfo_avatar:
			startActivityForResult(new Intent(context, PhotoListActivity.class), 1001);
			break;
		case R.id.titlebar_rigth_tv:
			saveUserInfo();
			break;
		default:
			break;
		}
	}

	private void saveUserInfo() {
		RequestSender sender = new RequestSender();
		sender.setMultipart(true);
		// Without a newly picked avatar no head file is attached and only the fields are sent.
		if (!avatarPath.equals("")) {
			try {
				sender.put("head", new File(avatarPath));
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}
		String gender = isMale ? "男" : isFemale ? "女" : null;
		// The birthday text is sent as shown, and the name is trimmed.
		sender.send(context, "updatedriverinfo", RequestJson.buildProfileJson(
				PreferenceUtil.getString(getApplicationContext(), "mUserKey", null),
				PreferenceUtil.getInt(getApplicationContext(), "mUserId", 0), nameView.getText().toString().trim(),
				gender, null, null, null, birthdayView.getText().toString(), null), new UserInfoSaveObserver(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1001 && resultCode == RESULT_OK && data != null) {
			avatarPath = data.getStringExtra("path");
			// The bitmap is decoded here at 200 by 200 and delivered to AvatarHandler as message
			// 1.
			handler.obtainMessage(1, BitmapUtil.decodeBitmap(avatarPath, 200, 200)).sendToTarget();
		}
	}
}
