/*
 * Tests RegisterPassword on its own, with an entity that holds a phone, a name and an ID number.
 * The local checks run in a fixed order and stop before any request. Both fields drop spaces and
 * Chinese characters wherever they are entered. A phone the server already knows is refused, and
 * the screen stays open.
 */
package com.lanrono.driver.activity;

import static com.lanrono.driver.activity.RegisterMainTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.example.aapinche_driver.R;
import com.lanrono.driver.Entity.RegisterDriverInfo;
import com.lanrono.driver.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterPasswordTest {
	@Rule
	public final ServerRule server = new ServerRule();

	/**
	 * Builds the screen from the info extra alone, as the previous screen would pass it.
	 */
	private RegisterPassword open(String phone) {
		RegisterDriverInfo info = new RegisterDriverInfo();
		info.setMobile(phone);
		info.setName("周平");
		info.setDriverNumber("500103199001011232");
		return Robolectric.buildActivity(RegisterPassword.class, new Intent().putExtra("info", info)).setup().get();
	}

	/**
	 * Clicks without click's enabled check and returns the latest toast. Each case below expects a
	 * different text, so a stale toast cannot pass.
	 */
	private static String submit(RegisterPassword password, String first, String again) {
		type(password, R.id.password, first);
		type(password, R.id.password_again, again);
		password.findViewById(R.id.next_btn_5).performClick();
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void passwordsAreCheckedInTheCodesOrderBeforeAnythingIsSent() {
		RegisterPassword password = open("13912345678");
		// The checks run empty first field, empty second field, mismatch, then length under 6.
		// Each case passes the earlier checks and fails exactly one.
		assertEquals("请输入密码！", submit(password, "", "abc"));
		assertEquals("请输入重复密码！", submit(password, "abc", ""));
		assertEquals("前后密码不一致！", submit(password, "abc", "abd"));
		assertEquals("密码至少为6个字符！", submit(password, "abc", "abc"));
		// No check passed, so loadingDialog was never created and nothing was sent.
		assertNull(password.loadingDialog);
	}

	@Test
	public void theFieldsTakeBackSpacesAndChineseWhereverTheyAreTyped() {
		RegisterPassword password = open("13912345678");
		EditText[] fields = { password.passwordEdit, password.passwordAgainEdit };
		for (EditText field : fields) {
			// Spaces and a Chinese character are added in the middle, at the start and at the end,
			// and each is removed, leaving "abc".
			field.setText("abc");
			field.getText().insert(1, "中");
			field.getText().insert(0, " ");
			field.getText().append(" ");
			assertEquals("abc", field.getText().toString());
		}
	}

	@Test
	public void anAlreadyRegisteredPhoneIsRefusedAndRegistrationStays() throws Exception {
		// This number is already registered on the test server.
		RegisterPassword password = open("13800000002");
		submit(password, "pass123", "pass123");
		ServerRule.await(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
		// The dialog is dismissed after the refusal, and no next screen is started.
		assertFalse(password.loadingDialog.isShowing());
		assertFalse(password.isFinishing());
		assertNull(shadowOf(password).getNextStartedActivity());
	}
}
