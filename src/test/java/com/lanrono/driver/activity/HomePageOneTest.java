/*
 * Checks the driver home screen under Robolectric against the fake server in ServerRule. It covers
 * the header figures, the list of checked orders and its per-row delete and voice playback, the
 * duty toggle and mode dialog, city ads, navigation links and routing by driver state. Most data
 * loads asynchronously, so tests poll with ServerRule.await before reading views. Logging in must
 * happen before the activity is built, because onCreate reads the stored key.
 */
package com.lanrono.driver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HomePageOneTest {
	@Rule
	public final ServerRule server = new ServerRule();

	/**
	 * Logs in first so onCreate finds a stored key; building without a login is the empty-key case
	 * at the end.
	 */
	private HomePageOne home(String phone) throws Exception {
		server.loginAs(phone);
		return Robolectric.buildActivity(HomePageOne.class).setup().get();
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/**
	 * Consumes the next started intent, so successive calls walk the queue in start order.
	 */
	private static String next(Activity page) {
		return shadowOf(page).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void showsTheFiguresAndTheCheckedOrdersAndDeletesARow() throws Exception {
		HomePageOne home = home("13800000001");
		View page = home.getWindow().getDecorView();
		ListView list = home.findViewById(R.id.homepage_one_list_bg);
		// The driver header and the order list load separately, so the test waits for both before
		// reading either.
		ServerRule.await(() -> text(page, R.id.driver_name).length() > 0 && list.getAdapter() != null);
		assertEquals("张明", text(page, R.id.driver_name));
		assertEquals("0.0", text(page, R.id.money_num));
		// The first driver has two checked orders. The first row shows the cancelled-state text.
		// The second shows the car that took it with its price of 28 and the order's own 35.
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("乘客已取消此订单", text(row, R.id.item_order_check_state_tv));
		View taken = list.getAdapter().getView(1, null, list);
		assertEquals("此单被 本田飞度 渝B54321 以 28元 抢走", text(taken, R.id.item_order_check_state_tv));
		assertEquals("￥35", text(taken, R.id.item_order_check_money_tv));
		// Deleting the first row updates the adapter immediately: the count drops from 2 to 1 with
		// no await.
		row.findViewById(R.id.item_order_check_del_tv).performClick();
		assertEquals(1, list.getAdapter().getCount());
	}

	@Test
	public void theVoiceClipOfATakenOrderDownloadsAndPlays() throws Exception {
		// Gives every media source a 100 ms length and no preparation delay, so playback ends
		// quickly and the icon flips back.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
		Map<String, Object> order = new HashMap<>();
		order.put("VoiceFile", server.server.baseUrl + "/voice/clip1.amr");
		// Pushes an order carrying a voice clip URL for driver 1001 and has driver 1003 accept it.
		// This makes a third checked row, which sits at position 0.
		server.server.acceptOrder(server.server.pushNewOrder(1001, order), 1003);
		HomePageOne home = home("13800000001");
		ListView list = home.findViewById(R.id.homepage_one_list_bg);
		ServerRule.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
		View voice = list.getAdapter().getView(0, null, list).findViewById(R.id.item_order_check_voice_ly);
		// The clip is downloaded to external storage under pinche/voice, and the click is only
		// made once the file has content.
		File clip = new File(Environment.getExternalStorageDirectory(), "pinche/voice/clip1.amr");
		ServerRule.await(() -> clip.length() > 0);
		voice.performClick();
		// While the clip plays the row shows the stop icon. After the 100 ms clip it returns to
		// the play icon.
		assertEquals(R.drawable.item_check_order_stop_icon, shadowOf(voice.getBackground()).getCreatedFromResId());
		ServerRule.await(() -> shadowOf(voice.getBackground()).getCreatedFromResId() == R.drawable.item_check_order_play_icon);
	}

	@Test
	public void theWorkToggleGoesOffDutyAndTheModeDialogKeepsThePositions() throws Exception {
		HomePageOne home = home("13800000001");
		Button over = home.findViewById(R.id.over);
		// The toggle text starts with the on-duty prefix. After the click, the server round trip
		// switches it to end with the off-duty suffix.
		ServerRule.await(() -> over.getText().toString().startsWith("已开"));
		over.performClick();
		ServerRule.await(() -> over.getText().toString().endsWith("已关"));
		home.findViewById(R.id.model).performClick();
		// Walks the dialog's view tree by position. The first row holds the start picker at index
		// 1, and the second row holds the confirm button at index 1. Reordering the dialog layout
		// breaks these indexes.
		ViewGroup layout = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
		NumberPicker start = (NumberPicker) ((ViewGroup) ((ViewGroup) layout.getChildAt(0)).getChildAt(0)).getChildAt(1);
		// The start picker opens at 7. After it is set to 8 and confirmed, firstPosition becomes 8
		// while secondPosition keeps 19.
		assertEquals(7, start.getValue());
		start.setValue(8);
		((ViewGroup) layout.getChildAt(1)).getChildAt(1).performClick();
		assertEquals(8, home.firstPosition);
		assertEquals(19, home.secondPosition);
	}

	@Test
	public void theAdsOfTheCityAreKeptAndShown() throws Exception {
		// A last known network fix gives the screen a city. The fetched ads are stored in
		// preferences under adlist, which is what the await checks.
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(29.5283);
		fix.setLongitude(106.5642);
		Context app = RuntimeEnvironment.getApplication();
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
		HomePageOne home = home("13800000001");
		ServerRule.await(() -> PreferenceUtil.getString(home, "adlist", "").contains("新司机注册送信息费"));
		assertEquals(View.VISIBLE, home.findViewById(R.id.homepage_one_remind).getVisibility());
		home.findViewById(R.id.homepage_one_remind).performClick();
		PopupWindow banner = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(banner.isShowing());
		// The banner popup holds two children for this city's ads.
		assertEquals(2, ((ViewGroup) banner.getContentView()).getChildCount());
	}

	@Test
	public void theLinksOpenTheirScreensAndThePenaltyNoticeShowsOnce() throws Exception {
		HomePageOne home = home("13800000001");
		// The penalty notice dialog is showing on the first open.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		home.findViewById(R.id.home_page_unorder_num_ly).performClick();
		// Peek reads the extra without consuming the intent, so next can still check its target.
		assertEquals(1, shadowOf(home).peekNextStartedActivity().getIntExtra("value", 0));
		assertEquals(MyOrders.class.getName(), next(home));
		home.findViewById(R.id.home_page_unmoney_ly).performClick();
		assertEquals(1, shadowOf(home).peekNextStartedActivity().getIntExtra("type", 0));
		assertEquals(ExtendWebView.class.getName(), next(home));
		home.findViewById(R.id.head).performClick();
		assertEquals(PersonalCenter.class.getName(), next(home));
		// After the recorded dialogs are reset, opening the screen again shows none: the notice
		// appears only once.
		ShadowDialog.reset();
		Robolectric.buildActivity(HomePageOne.class).setup();
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void personalCenterRoutesByTheDriverStateAndTheEnterpriseAudit() throws Exception {
		HomePageOne home = home("13800000003");
		// The enterprise state of the third driver arrives asynchronously. Clicking before it is
		// nonzero would route by its initial value.
		ServerRule.await(() -> home.enterpriseState != 0);
		home.findViewById(R.id.personal_center).performClick();
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(WaitingAudit.class.getName(), next.getComponent().getClassName());
		// The audit screen receives the enterprise email as an extra.
		assertEquals("wangfang@yunqiao.example.com", next.getStringExtra("email"));
	}

	@Test
	public void anEmptyKeySendsTheDriverToLogin() {
		// With no login the stored key is empty, so the screen starts Login with exit code 1001.
		HomePageOne home = Robolectric.buildActivity(HomePageOne.class).setup().get();
		assertEquals(1001, shadowOf(home).peekNextStartedActivity().getIntExtra("exit", 0));
		assertEquals(Login.class.getName(), next(home));
	}
}
