/*
 * Checks that the four-page guide's start button, tapped on the last page while a key is stored,
 * opens HomePageOne and finishes the guide.
 */
package com.lanrono.driver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;

import com.example.aapinche_driver.R;
import com.lanrono.driver.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WelcomePageTest {

	@Test
	public void theStartButtonGoesHomeWhenAKeyIsStored() {
		PreferenceUtil.putString(RuntimeEnvironment.getApplication(), "mUserKey", "k1");
		WelcomePage guide = Robolectric.buildActivity(WelcomePage.class).setup().get();
		ViewPager pager = (ViewPager) guide.findViewById(R.id.course_viewpager);
		assertEquals(4, pager.getAdapter().getCount());
		// Index 3 is the last of the four pages; false jumps there without a smooth scroll, and
		// the idle lets the change settle.
		pager.setCurrentItem(3, false);
		ShadowLooper.idleMainLooper();
		guide.findViewById(R.id.im_kaishi).performClick();
		assertEquals(HomePageOne.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
		assertTrue(guide.isFinishing());
	}
}
