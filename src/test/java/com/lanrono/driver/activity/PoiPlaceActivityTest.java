/*
 * Tests PoiPlaceActivity as opened from SearchHomeAndCompanyActivity with a fixed location. The
 * nearby place must be listed. Tapping it fetches its addresses from the server, and the choice
 * made on Specificlocation flows back through both screens. The tests also cover a failed nearby
 * search, the search button passing its pick back, moving the map, the locate button and the
 * keyword search.
 */
package com.lanrono.driver.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.*;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.example.aapinche_driver.R;
import com.lanrono.driver.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PoiPlaceActivityTest {
	@Rule
	public final ServerRule server = new ServerRule();

	private SearchHomeAndCompanyActivity search;
	private Intent mapIntent;

	/**
	 * Fixes the location, opens the search screen, clicks top_area and builds the map screen from
	 * the started intent. search and mapIntent are kept so results can be passed back. Idling lets
	 * the first nearby search finish.
	 */
	private PoiPlaceActivity openFromSearch() throws Exception {
		// as during registration: the driver has no key yet
		LinesetupTest.locate(29.530563, 106.570411);
		search = SearchHomeAndCompanyActivityTest.open();
		search.findViewById(R.id.top_area).performClick();
		mapIntent = shadowOf(search).getNextStartedActivity();
		PoiPlaceActivity poi = Robolectric.buildActivity(PoiPlaceActivity.class, mapIntent).setup().get();
		ShadowLooper.idleMainLooper();
		return poi;
	}

	@Test
	public void aNearbyPlaceTappedIsSentToTheServerAndOneOfItsAddressesReturned() throws Exception {
		PoiPlaceActivity poi = openFromSearch();
		ListView near = poi.findViewById(R.id.listview);
		// Exactly one nearby place is found at the fixed location.
		assertEquals("1|南坪万达广场", near.getAdapter().getCount() + "|" + poi.nearbyPois.get(0).getTitle());
		assertEquals("南岸区江南大道8号", ((TextView) near.getAdapter().getView(0, null, near).findViewById(R.id.cityName)).getText().toString());
		// Tapping the place asks the server, which answers by starting Specificlocation with two
		// addresses in "info".
		near.performItemClick(null, 0, 0);
		ServerRule.await(() -> shadowOf(poi).peekNextStartedActivity() != null);
		Intent choose = shadowOf(poi).getNextStartedActivity();
		assertEquals(2, choose.getParcelableArrayListExtra("info").size());
		Specificlocation spec = Robolectric.buildActivity(Specificlocation.class, choose).setup().get();
		((ListView) spec.findViewById(R.id.specificlocation_list)).performItemClick(null, 1, 1);
		shadowOf(poi).receiveResult(choose, Activity.RESULT_OK, shadowOf(spec).getResultIntent());
		shadowOf(search).receiveResult(mapIntent, Activity.RESULT_OK, shadowOf(poi).getResultIntent());
		assertEquals("万达北门上车点", shadowOf(search).getResultIntent().getStringExtra("placeName"));
		assertEquals(106.5642, shadowOf(search).getResultIntent().getDoubleExtra("lon", 0), 1e-9);
	}

	@Test
	public void aFailedNearbySearchEndsTheLoadingAndThePlaceSearchButtonPassesItsPickBack() throws Exception {
		PoiPlaceActivity poi = openFromSearch();
		// Loading is shown, then the listener gets a null result with an error code. It must hide
		// the loading view and show the network error toast.
		poi.showLoading(true);
		new PoiSearchListener(poi, poi.centerPoint).onPoiSearched(null, 27);
		assertEquals(View.GONE, poi.findViewById(R.id.add_pro).getVisibility());
		assertEquals("网络错误，请检查网络", ShadowToast.getTextOfLatestToast());

		// bt_search starts a place search for a result. The name and lat it returns must become
		// poi's own result unchanged.
		poi.findViewById(R.id.bt_search).performClick();
		ShadowActivity.IntentForResult child = shadowOf(poi).getNextStartedActivityForResult();
		// a started activity answers only one started with a request code
		assertTrue(child.requestCode >= 0);
		shadowOf(poi).receiveResult(child.intent, Activity.RESULT_OK,
				new Intent().putExtra("placeName", "重庆北站").putExtra("lat", 29.6069));
		assertEquals("重庆北站|29.6069", shadowOf(poi).getResultIntent().getStringExtra("placeName") + "|"
				+ shadowOf(poi).getResultIntent().getDoubleExtra("lat", 0));
	}

	@Test
	public void theMapCentreTheLocateButtonAndTheKeywordSearchGivePlaces() throws Exception {
		PoiPlaceActivity poi = openFromSearch();
		AMap map = ((MapView) poi.findViewById(R.id.map)).getMap();
		// Moving the camera to another point runs the nearby search again for the new centre.
		map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(29.40, 106.40), poi.zoomLevel));
		ShadowLooper.idleMainLooper();
		assertEquals("1|重庆市沙坪坝区", poi.nearbyPois.size() + "|" + poi.nearbyPois.get(0).getTitle());
		// The locate button brings the camera back to the fixed location and its nearby place.
		poi.findViewById(R.id.mylocation).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(29.530563, map.getCameraPosition().target.latitude, 1e-9);
		assertEquals("南坪万达广场", poi.nearbyPois.get(0).getTitle());

		((EditText) poi.findViewById(R.id.place_content)).setText("站");
		ShadowLooper.idleMainLooper();
		ListView found = poi.findViewById(R.id.address_list);
		assertEquals(4, found.getAdapter().getCount());
		found.performItemClick(null, 1, 1);
		ServerRule.await(() -> poi.isFinishing());
		assertEquals("重庆北站", shadowOf(poi).getResultIntent().getStringExtra("placeName"));
	}
}
