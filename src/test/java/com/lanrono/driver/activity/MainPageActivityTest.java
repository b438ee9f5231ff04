/*
 * Opens the landing screen with no login and no fake server. Once the update check finishes with
 * no update, the page must stay open, and its two buttons must start RegisterMain and Login.
 */
package com.lanrono.driver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.example.aapinche_driver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainPageActivityTest {

	@Test
	public void itOffersRegisterAndLogInAfterAnUpdateCheckWithNoUpdate() {
		MainPageActivity page = Robolectric.buildActivity(MainPageActivity.class).setup().get();
		// Idles so the update check's answer is handled; updateResponse stays null and the page
		// does not finish.
		ShadowLooper.idleMainLooper();
		assertNull(page.updateResponse);
		assertFalse(page.isFinishing());
		page.findViewById(R.id.regist_btn).performClick();
		assertEquals(RegisterMain.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
		page.findViewById(R.id.login_btn).performClick();
		assertEquals(Login.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
	}
}
