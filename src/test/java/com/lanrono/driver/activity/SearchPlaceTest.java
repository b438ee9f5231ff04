/*
 * Tests SearchPlace. A keyword typed into the box is searched near the located position, and the
 * tapped row is returned with its name and coordinates. A failed search callback must close the
 * loading dialog.
 */
package com.lanrono.driver.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.*;

import com.example.aapinche_driver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SearchPlaceTest {

	@Test
	public void aKeywordIsSearchedInTheLocatedProvinceAndTheTappedPlaceReturned() throws Exception {
		// Sets the position the screen takes its province from; the single result below is a place
		// in that area.
		LinesetupTest.locate(39.902842, 116.427048);
		Application app = RuntimeEnvironment.getApplication();
		SearchPlace search = Robolectric.buildActivity(SearchPlace.class, new Intent(app, SearchPlace.class)).setup().get();
		ShadowLooper.idleMainLooper();
		((EditText) search.findViewById(R.id.place_content)).setText("西站");
		ShadowLooper.idleMainLooper();
		ListView list = search.findViewById(R.id.address_list);
		assertEquals(1, list.getAdapter().getCount());
		list.performItemClick(null, 0, 0);
		Intent picked = shadowOf(search).getResultIntent();
		// The result carries placeName, lat and lon, joined here into one string.
		assertEquals("北京西站|39.89491|116.322062", picked.getStringExtra("placeName") + "|"
				+ picked.getDoubleExtra("lat", 0) + "|" + picked.getDoubleExtra("lon", 0));
	}

	@Test
	public void aFailedSearchClosesTheLoadingDialog() {
		SearchPlace search = Robolectric.buildActivity(SearchPlace.class).setup().get();
		((EditText) search.findViewById(R.id.place_content)).setText("西站");
		search.findViewById(R.id.search_tv).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// A null result with code 27 stands for a failed search.
		search.onPoiSearched(null, 27);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
