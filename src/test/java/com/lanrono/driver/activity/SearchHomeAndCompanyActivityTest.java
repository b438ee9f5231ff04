/*
 * Tests the home and company search screen. open starts it in "home" mode at a fixed position and
 * lets its queued work run. Each place picked from a search is added to a history kept in the
 * mOldPlace preference. A tapped history row is either checked with the server and returned at
 * once, or sent on to Specificlocation for a more exact point. A failed search must hide its
 * progress dialog.
 */
package com.lanrono.driver.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.*;

import com.alibaba.fastjson.JSON;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SearchHomeAndCompanyActivityTest {
	@Rule
	public final ServerRule server = new ServerRule();

	/**
	 * The screen reads the search type and position from these extras, and idling runs its
	 * start-up work before the test uses the list.
	 */
	static SearchHomeAndCompanyActivity open() {
		SearchHomeAndCompanyActivity s = Robolectric.buildActivity(SearchHomeAndCompanyActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), SearchHomeAndCompanyActivity.class).putExtra("searchType",
						"home").putExtra("intent_Longitude", 106.570411).putExtra("Latitude", 29.530563)).setup().get();
		ShadowLooper.idleMainLooper();
		return s;
	}

	@Test
	public void theLastFourPlacesAreKeptAndATappedOneIsCheckedWithTheServer() throws Exception {
		// as during registration: the driver has no key yet
		LinesetupTest.locate(29.530563, 106.570411);
		// Five keyword searches, each tapping the first result, fill the history one entry at a
		// time.
		for (String keyword : new String[] { "万达", "解放碑", "洪崖洞", "朝天门", "重庆站" }) {
			SearchHomeAndCompanyActivity s = open();
			((EditText) s.findViewById(R.id.place_content)).setText(keyword);
			ShadowLooper.idleMainLooper();
			((ListView) s.findViewById(R.id.address_list)).performItemClick(null, 0, 0);
		}
		// Only four entries are kept, newest first. Entry 0 comes from the fifth keyword, entry 3
		// from the second, and the first keyword's place is dropped.
		JSONArray history = JSON.parseArray(PreferenceUtil.getString(RuntimeEnvironment.getApplication(), "mOldPlace", ""));
		assertEquals("4|渝中区重庆站|渝中区解放碑", history.size() + "|" + history.getJSONObject(0).getString("name1")
				+ "|" + history.getJSONObject(3).getString("name1"));

		SearchHomeAndCompanyActivity s = open();
		ListView list = s.findViewById(R.id.address_list);
		// With four history entries stored, the list shows five rows.
		assertEquals(5, list.getAdapter().getCount());
		// Row 1 is checked with the server and then returned as the result, so the test waits for
		// finish.
		list.performItemClick(null, 1, 1);
		ServerRule.await(() -> s.isFinishing());
		assertEquals("朝天门广场", shadowOf(s).getResultIntent().getStringExtra("placeName"));

		SearchHomeAndCompanyActivity s2 = open();
		((ListView) s2.findViewById(R.id.address_list)).performItemClick(null, 3, 3);
		// Row 3 starts Specificlocation after the server replies, so the test waits for that
		// start.
		ServerRule.await(() -> shadowOf(s2).peekNextStartedActivity() != null);
		Intent choose = shadowOf(s2).getNextStartedActivity();
		Specificlocation spec = Robolectric.buildActivity(Specificlocation.class, choose).setup().get();
		((ListView) spec.findViewById(R.id.specificlocation_list)).performItemClick(null, 0, 0);
		// The point chosen in Specificlocation is handed back, and its name becomes s2's own
		// result.
		shadowOf(s2).receiveResult(choose, Activity.RESULT_OK, shadowOf(spec).getResultIntent());
		assertEquals("临江门上车点", shadowOf(s2).getResultIntent().getStringExtra("placeName"));
	}

	@Test
	public void aFailedSearchHidesTheProgress() {
		SearchHomeAndCompanyActivity s = open();
		((EditText) s.findViewById(R.id.place_content)).setText("万达");
		s.findViewById(R.id.search_tv).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// Calls the search callback directly with a null result and code 27, as a failed search.
		s.onPoiSearched(null, 27);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
