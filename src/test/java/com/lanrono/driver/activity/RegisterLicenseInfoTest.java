/*
 * Checks the license screen's local and server ID checks. Next stays disabled until a head photo
 * is chosen. A malformed number is refused before any dialog is made, and a number the server
 * already knows gets its toast with the dialog dismissed.
 */
package com.lanrono.driver.activity;

import static com.lanrono.driver.activity.RegisterMainTest.click;
import static com.lanrono.driver.activity.RegisterMainTest.started;
import static com.lanrono.driver.activity.RegisterMainTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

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
public class RegisterLicenseInfoTest {
	@Rule
	public final ServerRule server = new ServerRule();

	@Test
	public void aHeadPhotoIsNeededAndBadOrRegisteredIdNumbersAreRefused() throws Exception {
		RegisterDriverInfo info = new RegisterDriverInfo();
		info.setName("周平");
		RegisterLicenseInfo license = Robolectric.buildActivity(RegisterLicenseInfo.class,
				new Intent().putExtra("info", info)).setup().get();
		// This number differs from the one accepted in the main registration flow only in its last
		// check digit.
		type(license, R.id.licenseCode, "500103199001011233");
		assertFalse(license.findViewById(R.id.next_btn_4).isEnabled());
		click(license, R.id.head);
		// PhotoListActivity is answered by hand with a path extra, which stands for the chosen
		// head photo.
		shadowOf(license).receiveResult(started(PhotoListActivity.class), Activity.RESULT_OK,
				new Intent().putExtra("path", "/sdcard/head.jpg"));

		click(license, R.id.next_btn_4);
		assertEquals("请输入正确的身份证号码！", ShadowToast.getTextOfLatestToast());
		// The local check fails before verifyDialog is created, so it stays null.
		assertNull(license.verifyDialog);

		// A lower-case x as the check character passes the local check, so the request reaches the
		// server.
		type(license, R.id.licenseCode, "50010319900303004x");
		click(license, R.id.next_btn_4);
		ServerRule.await(() -> "该身份证已注册".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(license.verifyDialog.isShowing());
		// A refused number leaves no pendingIntent to go on with.
		assertNull(license.pendingIntent);
	}
}
