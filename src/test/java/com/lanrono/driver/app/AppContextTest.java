/*
 * Robolectric tests of AppContext, which is the running application: pixel-to-dp conversion, a
 * device fix carried through location and reverse geocoding into AppContext's static city,
 * district, latitude and longitude fields, and the toast RegeocodeListener shows for each geocoder
 * error code. The fix helper feeds a location to the shadow LocationManager and then drains the
 * main looper, so listeners registered there run before a test reads the statics.
 */
package com.lanrono.driver.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.example.aapinche_driver.R;
import com.lanrono.driver.ServerRule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppContextTest {

	/**
	 * Simulates a network-provider fix stamped with the current time; idling the main looper
	 * afterwards is what delivers it to listeners that take their fixes on the main looper.
	 */
	private static void fix(double lat, double lng) {
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(lat);
		fix.setLongitude(lng);
		fix.setTime(System.currentTimeMillis());
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(manager).simulateLocation(fix);
		ShadowLooper.idleMainLooper();
	}

	@Test
	@Config(qualifiers = "hdpi")
	public void pixelsConvertToDpByTheDensity() {
		// hdpi is density 1.5, so 15 px divided by 1.5 gives 10 dp.
		assertEquals(10, AppUtils.pxToDp(RuntimeEnvironment.getApplication(), 15));
	}

	@Test
	public void aLocationFixGivesTheCoordinatesAndTheCity() throws Exception {
		assertTrue(RuntimeEnvironment.getApplication() instanceof AppContext);
		// The city is a static that outlives a test, so it is cleared first; otherwise the wait
		// below could pass on a value left by an earlier run.
		AppContext.city = "";
		fix(39.9032, 116.3978);
		ServerRule.await(() -> "北京市".equals(AppContext.city));
		assertEquals("东城区", AppContext.district);
		assertEquals(39.9032, Double.parseDouble(AppContext.latitude), 1e-9);
		assertEquals(116.3978, Double.parseDouble(AppContext.longitude), 1e-9);
	}

	@Test
	public void geocoderFailuresShowTheirMessages() {
		AppContext app = (AppContext) RuntimeEnvironment.getApplication();
		// At 10, 10 the geocoder finds no result, so the fix alone must raise the no_result toast.
		fix(10.0, 10.0);
		assertEquals(app.getString(R.string.no_result), ShadowToast.getTextOfLatestToast());
		RegeocodeListener listener = new RegeocodeListener(app);
		listener.onRegeocodeSearched(null, 27);
		assertEquals(app.getString(R.string.error_network), ShadowToast.getTextOfLatestToast());
		listener.onRegeocodeSearched(null, 32);
		assertEquals(app.getString(R.string.error_key), ShadowToast.getTextOfLatestToast());
		// Any code other than those two falls to error_other with the code appended, so 5 gives
		// the error_other text followed by "5".
		listener.onRegeocodeSearched(null, 5);
		assertEquals(app.getString(R.string.error_other) + 5, ShadowToast.getTextOfLatestToast());
	}
}
