/*
 * Tests the SetRoute list against the test server. It fills the two rows from the server's
 * fixed-demand list, turns both routes off in shared preferences, and edits one route through
 * Linesetup and the route-choice page. The edit helper passes each activity result back by hand.
 * serverRoutes reads the stored list straight from the server with the saved user key, so the test
 * can check what an edit wrote.
 */
package com.lanrono.driver.activity;

import static org.junit.Assert.*;
import static com.lanrono.driver.activity.LinesetupTest.text;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSONArray;
import com.example.aapinche_driver.R;
import com.lanrono.driver.ServerRule;
import com.lanrono.driver.util.PreferenceUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SetRouteTest {
	@Rule
	public final ServerRule server = new ServerRule();

	/**
	 * Posts the key saved in preferences (or "" when none is saved) together with user 1001, and
	 * returns the reply's Data array.
	 */
	private JSONArray serverRoutes() throws Exception {
		return server.post("queryfixeddemandlist", "{\"Key\":\"" + PreferenceUtil.getString(
				RuntimeEnvironment.getApplication(), "mUserKey", "") + "\",\"user\":1001}").getJSONArray("Data");
	}

	/**
	 * Robolectric does not deliver results between activities. So the helper builds each launched
	 * screen from its captured intent, picks a start time of 07:50, and hands the results back in
	 * reverse order: from the route page to Linesetup, then from Linesetup to SetRoute.
	 */
	private void edit(SetRoute routes, int row, int tab) throws Exception {
		routes.findViewById(row).performClick();
		Intent edit = shadowOf(routes).getNextStartedActivity();
		Linesetup setup = Robolectric.buildActivity(Linesetup.class, edit).setup().get();
		LinesetupTest.pickTime(setup, R.id.linesetup_starttime_layout, 7, 50);
		setup.findViewById(R.id.next_btn).performClick();
		Intent choose = shadowOf(setup).getNextStartedActivity();
		// The class is read from the intent Linesetup started, so the helper works for whichever
		// BaseActivity subclass it chooses.
		BaseActivity route = (BaseActivity) Robolectric.buildActivity(
				Class.forName(choose.getComponent().getClassName()).asSubclass(BaseActivity.class), choose).setup().get();
		// Idling before and after the tab click lets queued main-thread work run before the next
		// step reads the views.
		ShadowLooper.idleMainLooper();
		route.findViewById(tab).performClick();
		ShadowLooper.idleMainLooper();
		route.findViewById(R.id.selectroute_next).performClick();
		// The result is read only after the route page finishes; reading earlier would give an
		// unset result code and intent.
		ServerRule.await(() -> route.isFinishing());
		shadowOf(setup).receiveResult(choose, shadowOf(route).getResultCode(), shadowOf(route).getResultIntent());
		shadowOf(routes).receiveResult(edit, shadowOf(setup).getResultCode(), shadowOf(setup).getResultIntent());
	}

	@Test
	public void theServerRoutesFillTheRowsTheTogglesSwitchThemAndAnEditIsReadAgain() throws Exception {
		server.loginAs("13800000001");
		CarPoolingLoading loading = Robolectric.buildActivity(CarPoolingLoading.class).setup().get();
		loading.findViewById(R.id.title_right).performClick();
		SetRoute routes = Robolectric.buildActivity(SetRoute.class, shadowOf(loading).getNextStartedActivity()).setup().get();
		// route2Info is set only after the server's answer, so the assertions wait until both rows
		// are filled.
		ServerRule.await(() -> routes.route2Info != null);
		assertEquals("南坪万达广场|解放碑步行街", text(routes, R.id.setroute_start_place) + "|" + text(routes, R.id.setroute_start_place1));
		routes.findViewById(R.id.setroute_tog1).performClick();
		routes.findViewById(R.id.setroute_tog2).performClick();
		SharedPreferences state = routes.getSharedPreferences("statue", 0);
		// Both keys default to true, so the assertion fails unless both toggles really wrote
		// false.
		assertFalse(state.getBoolean("isopen1", true) || state.getBoolean("isopen2", true));

		edit(routes, R.id.setroute_gowork, R.id.route1);
		// The edited route is shown again asynchronously, so the test polls for the new time.
		ServerRule.await(() -> "07:50".equals(text(routes, R.id.setroute_time)));
		assertEquals(2, routes.routeInfos.size());
		JSONArray stored = serverRoutes();
		// On the server, the first route's start time is 07:50 and both routes have IsGuanBi 0.
		assertEquals("07:50|0|0", stored.getJSONObject(0).getString("StartTime") + "|"
				+ stored.getJSONObject(0).getIntValue("IsGuanBi") + "|" + stored.getJSONObject(1).getIntValue("IsGuanBi"));
	}

	@Test
	public void openedWithBs2AnEditedBackHomeRouteIsStoredAndCarPoolingLoadingOpens() throws Exception {
		server.loginAs("13800000001");
		// Opens the page with extra bs 2, which makes saving an edit continue to
		// CarPoolingLoading.
		SetRoute routes = Robolectric.buildActivity(SetRoute.class, new Intent(RuntimeEnvironment.getApplication(),
				SetRoute.class).putExtra("bs", 2)).setup().get();
		ServerRule.await(() -> routes.route2Info != null);
		edit(routes, R.id.setroute_offwork, R.id.route2);
		assertEquals(CarPoolingLoading.class.getName(), shadowOf(routes).getNextStartedActivity().getComponent().getClassName());
		JSONArray stored = serverRoutes();
		// Checks the second stored route's start address, start time and plan number after the
		// edit.
		assertEquals("解放碑步行街|18:00|2", stored.getJSONObject(1).getString("StartAddress") + "|"
				+ stored.getJSONObject(1).getString("StartTime") + "|" + stored.getJSONObject(1).getIntValue("PlanNumber"));
	}
}
