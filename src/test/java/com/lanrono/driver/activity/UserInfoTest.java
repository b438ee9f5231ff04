/*
 * Tests the profile page reached from PersonalCenter: a picked avatar, a birthday from the date
 * picker and a gender choice are saved to the server's first driver record. PersonalCenter then
 * shows the avatar, and a second save that changes only the name keeps the stored sex and
 * birthday.
 */
package com.lanrono.driver.activity;

import static com.lanrono.driver.activity.Nav.*;
import static org.junit.Assert.*;

import android.app.DatePickerDialog;
import android.content.*;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.example.aapinche_driver.R;
import com.lanrono.driver.ServerRule;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {
	@Rule
	public final ServerRule server = new ServerRule();

	/**
	 * Counts a view as showing the picked avatar only when it holds a bitmap drawable whose bitmap
	 * is 8 pixels wide.
	 */
	private static boolean shows(ImageView view) {
		return view.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == 8;
	}

	@Test
	public void avatarBirthdayAndGenderAreSavedAndCentreShowsAvatar() throws Exception {
		server.loginAs("13800000001");
		PersonalCenter centre = Robolectric.buildActivity(PersonalCenter.class).setup().get();
		click(centre, R.id.personal_center_info);
		UserInfo info = next(centre, UserInfo.class);
		ServerRule.await(() -> info.userInfo != null);
		assertEquals("张明 重庆顺路出行服务公司", info.nameView.getText() + " " + text(info, R.id.userinfo_company));
		info.avatarView.performClick();
		answerImage(info, "face.png");
		// The avatar loads asynchronously after the pick, so the test polls for it.
		ServerRule.await(() -> shows(info.avatarView));
		click(info, R.id.userinfo_birthday);
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months start at 0, so month 4 with day 3 shows as "1990-5-3", without zero
		// padding.
		picker.updateDate(1990, 4, 3);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("1990-5-3", text(info, R.id.userinfo_birthday));
		// Tapping female and then male must leave only isMale set, so the two choices exclude each
		// other.
		info.femaleView.performClick();
		info.maleView.performClick();
		assertTrue(info.isMale && !info.isFemale);

		click(info, R.id.titlebar_rigth_tv);
		ServerRule.await(info::isFinishing);
		JSONObject d = server.server.state.drivers.getJSONObject(0);
		assertEquals("男 1990-5-3 face.png", d.get("Sex") + " " + d.get("Birthday") + " " + d.getJSONObject("Head").get("name"));
		PersonalCenter back = Robolectric.buildActivity(PersonalCenter.class).setup().get();
		// A fresh PersonalCenter loads the saved avatar again from the server.
		ServerRule.await(() -> shows(back.avatarImage));

		// reopened, the stored sex and birthday show, and a save of the name alone keeps them
		click(back, R.id.personal_center_info);
		UserInfo again = next(back, UserInfo.class);
		ServerRule.await(() -> again.userInfo != null);
		// The reopened page shows the stored birthday and sex, not blank defaults.
		assertEquals("1990-5-3 true", text(again, R.id.userinfo_birthday) + " " + again.isMale);
		again.nameView.setText("张明明");
		click(again, R.id.titlebar_rigth_tv);
		ServerRule.await(again::isFinishing);
		// The last save sent only a new name, yet Sex and Birthday in the record stay as before.
		assertEquals("张明明 男 1990-5-3", d.get("Name") + " " + d.get("Sex") + " " + d.get("Birthday"));
	}
}
