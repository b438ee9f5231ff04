/*
 * Checks the route setup screen of registration, Linesetup, with shared helpers that other tests
 * may reuse. These helpers simulate a location, pick places through the search and match screens,
 * set times in the time-picker dialog and choose seats. fill sets four times and a seat count. The
 * places must follow, because next stays disabled until both ends are chosen, and the result
 * travels to SelectRoute inside a RegisterDriverInfo extra.
 */
package com.lanrono.driver.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.*;

import com.example.aapinche_driver.R;
import com.lanrono.driver.Entity.RegisterDriverInfo;
import com.lanrono.driver.ServerRule;
import com.lanrono.driver.app.AppContext;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LinesetupTest {
	@Rule
	public final ServerRule server = new ServerRule();

	/**
	 * Clears AppContext.city, simulates a fix stamped with the current time, then waits until the
	 * app fills the city from it.
	 */
	static void locate(double lat, double lng) throws Exception {
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(lat);
		fix.setLongitude(lng);
		fix.setTime(System.currentTimeMillis());
		AppContext.city = "";
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(fix);
		ServerRule.await(() -> !AppContext.city.isEmpty());
	}

	/**
	 * Picks a place in two steps. The area click opens the search screen, whose first result is
	 * returned as RESULT_OK. Linesetup then starts the match screen by itself, and entry point, a
	 * list position where 1 is the second entry, is confirmed with the title-bar button and
	 * returned.
	 */
	static void pickPlace(Linesetup setup, int area, String keyword, int point) throws Exception {
		setup.findViewById(area).performClick();
		Intent search = shadowOf(setup).getNextStartedActivity();
		SearchHomeAndCompanyActivity s = Robolectric.buildActivity(SearchHomeAndCompanyActivity.class, search).setup().get();
		((EditText) s.findViewById(R.id.place_content)).setText(keyword);
		// Idles so the keyword search fills the address list before its first row is clicked.
		ShadowLooper.idleMainLooper();
		((ListView) s.findViewById(R.id.address_list)).performItemClick(null, 0, 0);
		shadowOf(setup).receiveResult(search, Activity.RESULT_OK, shadowOf(s).getResultIntent());
		// The match screen starts only after the search result is handled, so the test waits for a
		// new intent in the queue.
		ServerRule.await(() -> shadowOf(setup).peekNextStartedActivity() != null);
		Intent match = shadowOf(setup).getNextStartedActivity();
		MathItemsActivity m = Robolectric.buildActivity(MathItemsActivity.class, match).setup().get();
		((ListView) m.findViewById(R.id.match_select_item)).performItemClick(null, point, point);
		m.findViewById(R.id.titlebar_rigth_tv).performClick();
		shadowOf(setup).receiveResult(match, Activity.RESULT_OK, shadowOf(m).getResultIntent());
	}

	/**
	 * Sets the time through the dialog that the field opens; the ok button applies it to that
	 * field.
	 */
	static void pickTime(Linesetup setup, int field, int hour, int minute) {
		setup.findViewById(field).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		TimePicker picker = d.findViewById(R.id.time_picker);
		picker.setHour(hour);
		picker.setMinute(minute);
		d.findViewById(R.id.time_picker_ok).performClick();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Sets departure to departure:30, work from 08:15 to 17:45 and arrival home to homeArrival:30.
	 * It then picks seat list position 2, which shows as 3 seats.
	 */
	private Linesetup fill(int departure, int homeArrival) {
		Linesetup setup = Robolectric.buildActivity(Linesetup.class, new Intent(RuntimeEnvironment.getApplication(),
				Linesetup.class).putExtra("info", new RegisterDriverInfo())).setup().get();
		pickTime(setup, R.id.linesetup_starttime_layout, departure, 30);
		pickTime(setup, R.id.linesetup_worktime_layout, 8, 15);
		pickTime(setup, R.id.linesetup_worktime1_layout, 17, 45);
		pickTime(setup, R.id.linesetup_comehometime_layout, homeArrival, 30);
		setup.findViewById(R.id.choice_seat).performClick();
		((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.seat_picker_list)).performItemClick(null, 2, 2);
		ShadowLooper.idleMainLooper();
		return setup;
	}

	@Test
	public void registrationSetsPlacesPointsTimesAndSeatsThenGoesToRouteChoice() throws Exception {
		server.loginAs("13800000001");
		locate(29.530563, 106.570411);
		Linesetup setup = fill(7, 18);
		// Next stays disabled while no places are chosen.
		assertFalse(setup.findViewById(R.id.next_btn).isEnabled());
		pickPlace(setup, R.id.start_area, "万达", 1);
		pickPlace(setup, R.id.end_area, "解放碑", 1);
		assertEquals("步行街入口上车点|临江门上车点|3", text(setup, R.id.start_place) + "|"
				+ text(setup, R.id.end_place) + "|" + text(setup, R.id.seat_num));
		setup.findViewById(R.id.next_btn).performClick();
		Intent next = shadowOf(setup).getNextStartedActivity();
		assertEquals(SelectRoute.class.getName(), next.getComponent().getClassName());
		RegisterDriverInfo info = (RegisterDriverInfo) next.getSerializableExtra("info");
		// Trace: fill(7, 18) gives 07:30 and 18:30 around the fixed 08:15 and 17:45. The owner ids
		// come from the second match entry at each end.
		assertEquals("3004|3003|07:30|08:15|17:45|18:30", info.getStartownerid() + "|" + info.getEndownerid() + "|"
				+ info.getStarttime() + "|" + info.getEndtime() + "|" + info.getXiabanstarttime() + "|" + info.getXiabanendtime());
	}

	@Test
	public void aTimeOutOfOrderIsRefusedWithTheCodesMessage() {
		// fill(8, 17) asks to arrive home at 17:30, earlier than the 17:45 end of work, so the app
		// refuses it. Afterwards neither the work-time field nor the home-time field shows any
		// text.
		Linesetup setup = fill(8, 17);
		assertEquals("到家时间不能比下班时间小", ShadowToast.getTextOfLatestToast());
		assertEquals("|", text(setup, R.id.linesetup_worktime) + "|" + text(setup, R.id.linesetup_comehometime));
	}
}
