/*
 * Read-only profile screen. initData binds the avatar, name and company views and sends
 * getdriverinfo with the stored key and id, with UserInfoObserver receiving the reply.
 * showUserInfo fills the views from a UserInfoModel, and UserInfo overrides it to add its own
 * fields.
 */
package com.lanrono.driver.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.lanrono.driver.bean.UserInfoModel;
import com.lanrono.driver.request.RequestJson;
import com.lanrono.driver.util.PreferenceUtil;
import com.lanrono.driver.util.RequestSender;
import com.example.aapinche_driver.R;
import com.squareup.picasso.Picasso;

/**
 * 司机资料：头像、姓名和所属公司，由 getdriverinfo 取得
 */
public class UserInfoAll extends BaseActivity {
	UserInfoModel userInfo;
	ImageView avatarView;
	TextView nameView;
	TextView companyView;

	@Override
	public void initView() {
		setContentView(R.layout.userinfoall);
		setPageName("UserInfoAll");
	}

	@Override
	public void initData() {
		setTitleBar("个人资料", null, null);
		avatarView = (ImageView) findViewById(R.id.userinfo_avatar);
		nameView = (TextView) findViewById(R.id.userinfo_name);
		companyView = (TextView) findViewById(R.id.userinfo_company);
		new RequestSender().send(context, "getdriverinfo",
				RequestJson.buildKeyUserOnlyJson(PreferenceUtil.getString(getApplicationContext(), "mUserKey", null),
						PreferenceUtil.getInt(getApplicationContext(), "mUserId", 0)),
				new UserInfoObserver(this));
	}

	public void showUserInfo(UserInfoModel info) {
		nameView.setText(info.getName());
		companyView.setText(info.getCompany());
		// A null or empty picture keeps the layout's image; otherwise the placeholder shows while
		// Picasso loads.
		if (info.getDriverPic() != null && !info.getDriverPic().equals("")) {
			Picasso.with(context).load(info.getDriverPic()).placeholder(R.drawable.homepage_head).into(avatarView);
		}
	}
}
