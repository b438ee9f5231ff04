/*
 * Tests the way-to-work route screen SelectRoute and the way-home screen SelectRoute1 in
 * registration mode. Both screens read the home and work points from static AppContext fields, so
 * open sets them before building. The chosen route number and distance travel in the info entity
 * to SelectRoute1 and then to RegisterPassword. A route of one km or less is refused.
 */
package com.lanrono.driver.activity;

import static org.junit.Assert.*;
import static com.lanrono.driver.activity.LinesetupTest.text;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceFile;
import com.example.aapinche_driver.R;
import com.lanrono.driver.Entity.RegisterDriverInfo;
import com.lanrono.driver.app.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SelectRouteTest {
	/**
	 * The work point here is more than one km from home; the short-route test uses a point about
	 * 0.3 km away instead.
	 */
	static final double HOME_LAT = 29.5301, HOME_LNG = 106.5668, WORK_LAT = 29.5568, WORK_LNG = 106.5772;

	private SelectRoute open(double workLat, double workLng) {
		// These static points are set before the screen is built because the screen plans its
		// routes from them.
		AppContext.homePoint = new LatLonPoint(HOME_LAT, HOME_LNG);
		AppContext.companyPoint = new LatLonPoint(workLat, workLng);
		SelectRoute go = Robolectric.buildActivity(SelectRoute.class, new Intent(RuntimeEnvironment.getApplication(),
				SelectRoute.class).putExtra("bs", 0).putExtra("type", 0).putExtra("info", new RegisterDriverInfo())).setup().get();
		ShadowLooper.idleMainLooper();
		return go;
	}

	@Test
	public void registrationPlansBothModesAndCarriesTheChosenRoutesOnToRegisterPassword() {
		SelectRoute go = open(WORK_LAT, WORK_LNG);
		// Distance in metres from PlaceFile, turned into kilometres as a float, the same as the
		// screen shows.
		float km = (float) PlaceFile.distance(HOME_LAT, HOME_LNG, WORK_LAT, WORK_LNG) / 1000;
		// Both distance views show km, and the time is (int)(km*100.0)/60 minutes; for km 3.5 that
		// is 350/60, so 5.
		assertEquals(km + "公里|" + km + "公里|预计" + (int) (km * 100.0) / 60 + "分钟",
				text(go, R.id.selectroute_distance1) + "|" + text(go, R.id.selectroute_distance2)
						+ "|" + text(go, R.id.selectroute_time2));
		// route2 is stored as Sbnum 2, with the distance in km.
		go.findViewById(R.id.route2).performClick();
		ShadowLooper.idleMainLooper();
		go.findViewById(R.id.selectroute_next).performClick();
		Intent back = shadowOf(go).getNextStartedActivity();
		RegisterDriverInfo info = (RegisterDriverInfo) back.getSerializableExtra("info");
		assertEquals(2 + "|" + km, info.getSbnum() + "|" + Float.valueOf(info.getDistance()));

		// SelectRoute1 is built from the intent SelectRoute started, and with no route tapped it
		// stores Xbnum 0.
		SelectRoute1 home = Robolectric.buildActivity(SelectRoute1.class, back).setup().get();
		ShadowLooper.idleMainLooper();
		home.findViewById(R.id.selectroute_next).performClick();
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(RegisterPassword.class.getName(), next.getComponent().getClassName());
		info = (RegisterDriverInfo) next.getSerializableExtra("info");
		assertEquals(0 + "|" + km, info.getXbnum() + "|" + Float.valueOf(info.getXiabandistance()));
	}

	@Test
	public void aRouteOfOneKmOrLessIsRefused() {
		// The work point is only a few hundred metres from home, so next shows the too-short toast
		// and starts nothing.
		SelectRoute go = open(29.5283, 106.5642);
		go.findViewById(R.id.selectroute_next).performClick();
		assertEquals("距离太短，请从新提交线路", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(go).getNextStartedActivity());
	}
}
