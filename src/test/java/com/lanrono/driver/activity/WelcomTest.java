/*
 * Tests the Welcom splash screen, which routes after a 2-second delay. On a first run it opens the
 * WelcomePage guide, which clears the isFirstRun flag and whose last page leads to the start page.
 * Later runs go to MainPageActivity when no key is stored and to HomePageOne when one is.
 */
package com.lanrono.driver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.example.aapinche_driver.R;
import com.lanrono.driver.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class WelcomTest {

	@Test
	public void firstRunShowsTheGuideAndItsLastPageLeadsToTheStartPage() {
		Welcom welcom = Robolectric.buildActivity(Welcom.class).setup().get();
		// Advancing the main looper's clock 2 seconds fires the delayed routing; without it
		// nothing is started yet.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		Intent next = shadowOf(welcom).getNextStartedActivity();
		assertEquals(WelcomePage.class.getName(), next.getComponent().getClassName());

		WelcomePage guide = Robolectric.buildActivity(WelcomePage.class, next).setup().get();
		// Opening the guide must already have stored isFirstRun as false. The default true would
		// make the assertion fail if it had not.
		assertFalse(PreferenceUtil.getBoolean(RuntimeEnvironment.getApplication(), "isFirstRun", true));
		((ViewPager) guide.findViewById(R.id.course_viewpager)).setCurrentItem(3, false);
		// Lets the pager settle on the last page before its start image is tapped.
		ShadowLooper.idleMainLooper();
		guide.findViewById(R.id.im_kaishi).performClick();
		assertEquals(MainPageActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void laterRunsGoToTheStartPageWithoutAKeyAndHomeWithOne() {
		// Marks the first run as done, so the splash skips the guide.
		PreferenceUtil.putBoolean(RuntimeEnvironment.getApplication(), "isFirstRun", false);
		Welcom welcom = Robolectric.buildActivity(Welcom.class).setup().get();
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertEquals(MainPageActivity.class.getName(), shadowOf(welcom).getNextStartedActivity().getComponent().getClassName());

		// With a key stored, the same splash routes to HomePageOne instead.
		PreferenceUtil.putString(RuntimeEnvironment.getApplication(), "mUserKey", "k1");
		welcom = Robolectric.buildActivity(Welcom.class).setup().get();
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertEquals(HomePageOne.class.getName(), shadowOf(welcom).getNextStartedActivity().getComponent().getClassName());
	}
}
