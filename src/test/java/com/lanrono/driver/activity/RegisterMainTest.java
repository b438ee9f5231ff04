/*
 * Tests the phone-code screen RegisterMain and holds the static helpers started, type and click
 * that other test classes import. The long test runs a new driver from MainPageActivity through
 * the code, account, license, line setup, two route screens and password. It then uses the key
 * saved in preferences to ask the server for the driver record and the fixed routes, and checks
 * that a login with the password works. The other tests cover codes that belong to another phone,
 * an already registered phone, and the agreement links. Screens are built from the intents that
 * started returns, so every screen has to be taken in the order it was started.
 */
package com.lanrono.driver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TimePicker;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.aapinche_driver.R;
import com.lanrono.driver.ServerRule;
import com.lanrono.driver.util.PreferenceUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class RegisterMainTest {
	@Rule
	public final ServerRule server = new ServerRule();
	@Rule
	public final TemporaryFolder folder = new TemporaryFolder();

	/**
	 * A phone the server does not treat as registered, so a code is sent to it.
	 */
	static final String PHONE = "13912345678";

	/** Waits for a screen of the given class to be started (others started on the way, e.g. pickers, are passed over). */
	static Intent started(Class<?> cls) throws InterruptedException {
		// The lambda cannot assign a local variable, so the match is passed out through a
		// one-element array.
		Intent[] found = new Intent[1];
		// await retries the check, so a screen started later from a server callback is still
		// found.
		ServerRule.await(() -> {
			Intent i;
			// The loop takes intents off the application's started queue, drops those of other
			// classes and stops at the first match. Dropped intents are gone for good, so a later
			// call only sees starts that come after it.
			while (found[0] == null && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
				found[0] = i.getComponent().getClassName().equals(cls.getName()) ? i : null;
			}
			return found[0] != null;
		});
		return found[0];
	}

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	static void click(Activity a, int id) {
		// A disabled view fails the test here instead of the click being silently ignored.
		assertTrue(a.findViewById(id).isEnabled());
		a.findViewById(id).performClick();
	}

	/**
	 * Opens the time dialog from layout, sets the picker to the given hour and minute, and
	 * confirms.
	 */
	private static void pickTime(Linesetup setup, int layout, int hour, int minute) {
		setup.findViewById(layout).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		TimePicker picker = (TimePicker) d.findViewById(R.id.time_picker);
		picker.setHour(hour);
		picker.setMinute(minute);
		d.findViewById(R.id.time_picker_ok).performClick();
	}

	/**
	 * The search screen never runs: it is answered with placeName, id, lat and lon as its result.
	 */
	private static void pickPlace(Linesetup setup, int area, String name, String id, double lat, double lon) throws InterruptedException {
		setup.findViewById(area).performClick();
		Intent search = started(SearchHomeAndCompanyActivity.class);
		Intent place = new Intent().putExtra("placeName", name).putExtra("id", id).putExtra("lat", lat)
				.putExtra("lon", lon);
		shadowOf(setup).receiveResult(search, Activity.RESULT_OK, place);
	}

	@Test
	public void aNewDriverRegistersWithCodeIdRoutesAndPasswordAndIsLoggedIn() throws Exception {
		MainPageActivity mainPage = Robolectric.buildActivity(MainPageActivity.class).setup().get();
		click(mainPage, R.id.regist_btn);

		RegisterMain register = Robolectric.buildActivity(RegisterMain.class, started(RegisterMain.class)).setup().get();
		type(register, R.id.phone_num_et, PHONE);
		click(register, R.id.getCode);
		// Once the code is sent, the button counts down, and while the 59-second label shows it is
		// disabled.
		ServerRule.await(() -> "(59)秒".equals(register.getCodeButton.getText().toString()));
		assertFalse(register.getCodeButton.isEnabled());
		// sentCode reads the code the test server issued for this phone.
		type(register, R.id.code, server.server.sentCode(PHONE));
		click(register, R.id.next_btn_1);

		RegisterAccountType accountType = Robolectric.buildActivity(RegisterAccountType.class,
				started(RegisterAccountType.class)).setup().get();
		click(accountType, R.id.zfb);
		RegisterAccountInfo account = Robolectric.buildActivity(RegisterAccountInfo.class,
				started(RegisterAccountInfo.class)).setup().get();
		type(account, R.id.carStyle, "zhou@example.com");
		type(account, R.id.Name, "周平");
		click(account, R.id.next_btn_2);

		RegisterLicenseInfo license = Robolectric.buildActivity(RegisterLicenseInfo.class,
				started(RegisterLicenseInfo.class)).setup().get();
		// The name typed on the account screen is carried in the entity to the license screen.
		assertEquals("周平", ((EditText) license.findViewById(R.id.name)).getText().toString());
		type(license, R.id.licenseCode, "500103199001011232");
		click(license, R.id.head);
		// A real file with content is written because its path goes on with the registration; the
		// stored DriverPic is checked to end with its name.
		File head = folder.newFile("head.jpg");
		Files.write(head.toPath(), new byte[] { 1, 2, 3 });
		shadowOf(license).receiveResult(started(PhotoListActivity.class), Activity.RESULT_OK,
				new Intent().putExtra("path", head.getPath()));
		click(license, R.id.next_btn_4);

		Linesetup setup = Robolectric.buildActivity(Linesetup.class, started(Linesetup.class)).setup().get();
		pickPlace(setup, R.id.start_area, "南坪万达广场", "3001", 29.5283, 106.5642);
		pickPlace(setup, R.id.end_area, "解放碑步行街", "3003", 29.5568, 106.5772);
		// The two chosen places start a load behind loadingDialog, and the time pickers are used
		// only after it closes.
		ServerRule.await(() -> !setup.loadingDialog.isShowing());
		// The four times are asserted below: going StartTime 08:00 and EndTime 08:40, coming back
		// EndTime 18:45.
		pickTime(setup, R.id.linesetup_starttime_layout, 8, 0);
		pickTime(setup, R.id.linesetup_worktime_layout, 8, 40);
		pickTime(setup, R.id.linesetup_worktime1_layout, 18, 0);
		pickTime(setup, R.id.linesetup_comehometime_layout, 18, 45);
		setup.findViewById(R.id.choice_seat).performClick();
		ListView seats = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.seat_picker_list);
		// Seat row 2 is stored as PeopleCount "3".
		shadowOf(seats).performItemClick(2);
		ShadowLooper.idleMainLooper();
		click(setup, R.id.next_btn);

		SelectRoute toWork = Robolectric.buildActivity(SelectRoute.class, started(SelectRoute.class)).setup().get();
		// Runs the posted route-planning work so the next button can act on it.
		ShadowLooper.idleMainLooper();
		click(toWork, R.id.selectroute_next);
		SelectRoute1 toHome = Robolectric.buildActivity(SelectRoute1.class, started(SelectRoute1.class)).setup().get();
		ShadowLooper.idleMainLooper();
		// route2 on the way-home screen is stored as PlanNumber 2, while the way-to-work screen
		// keeps its default and stores 0.
		click(toHome, R.id.route2);
		ShadowLooper.idleMainLooper();
		click(toHome, R.id.selectroute_next);

		RegisterPassword password = Robolectric.buildActivity(RegisterPassword.class,
				started(RegisterPassword.class)).setup().get();
		type(password, R.id.password, "pass123");
		type(password, R.id.password_again, "pass123");
		click(password, R.id.next_btn_5);
		// Waiting for HomePageOne means registration is done, and both the first and the last
		// registration screens must be finishing.
		started(HomePageOne.class);
		assertTrue(register.isFinishing() && password.isFinishing());

		Application app = RuntimeEnvironment.getApplication();
		assertEquals(PHONE, PreferenceUtil.getString(app, "phone", ""));
		// Builds the request body from the key and user id the app saved, so the queries run as
		// the new driver.
		String keyUser = "{\"Key\":\"" + PreferenceUtil.getString(app, "mUserKey", "") + "\",\"user\":"
				+ PreferenceUtil.getInt(app, "mUserId", 0) + "}";
		JSONObject d = server.post("getdriverinfo", keyUser).getJSONObject("Data");
		assertEquals("周平", d.getString("Name"));
		assertEquals("500103199001011232", d.getString("Card"));
		assertTrue(d.getString("DriverPic").endsWith("head.jpg"));
		JSONArray routes = server.post("queryfixeddemandlist", keyUser).getJSONArray("Data");
		assertEquals(2, routes.size());
		JSONObject go = routes.getJSONObject(0), back = routes.getJSONObject(1);
		assertEquals("南坪万达广场", go.getString("StartAddress"));
		assertEquals("解放碑步行街", go.getString("EndAddress"));
		assertEquals("08:00", go.getString("StartTime"));
		assertEquals("08:40", go.getString("EndTime"));
		assertEquals("3", go.getString("PeopleCount"));
		assertEquals(0, go.getIntValue("PlanNumber"));
		assertEquals("解放碑步行街", back.getString("StartAddress"));
		assertEquals("18:45", back.getString("EndTime"));
		assertEquals(2, back.getIntValue("PlanNumber"));
		// The stored distance must be over 1, the limit that SelectRouteTest shows a route of one
		// km or less is refused at.
		assertTrue(back.getDoubleValue("Distance") > 1);
		assertTrue(server.post("login", "{\"mobile\":\"" + PHONE + "\",\"password\":\"pass123\"}").getBooleanValue("Success"));
	}

	@Test
	public void validsmsAcceptsOnlyTheCodeSentToThatPhone() throws Exception {
		RegisterMain register = Robolectric.buildActivity(RegisterMain.class).setup().get();
		type(register, R.id.phone_num_et, PHONE);
		click(register, R.id.getCode);
		// The code is sent through a server reply, so the test waits until the server holds one.
		ServerRule.await(() -> server.server.sentCode(PHONE) != null);
		// A second phone gets its own code straight through the server API.
		server.post("sendsms", "{\"mobile\":\"13912340000\",\"isExists\":0}");
		String mine = server.server.sentCode(PHONE), other = server.server.sentCode("13912340000");
		// Two wrong codes are tried: the other phone's code ("x" if both codes match), then
		// "0000", or "0001" if this phone's code is "0000". Each must give the wrong-code toast.
		for (String wrong : new String[] { other.equals(mine) ? "x" : other, mine.equals("0000") ? "0001" : "0000" }) {
			type(register, R.id.code, wrong);
			click(register, R.id.next_btn_1);
			ServerRule.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
			// Clears the toast so the next round's await cannot pass on the old one.
			ShadowToast.reset();
		}
		// Neither wrong code let the screen start anything.
		assertEquals(null, shadowOf(register).getNextStartedActivity());
	}

	@Test
	public void aRegisteredPhoneGetsNoCodeAndTheButtonStaysEnabled() throws Exception {
		RegisterMain register = Robolectric.buildActivity(RegisterMain.class).setup().get();
		// This number is already registered on the test server.
		type(register, R.id.phone_num_et, "13800000001");
		click(register, R.id.getCode);
		ServerRule.await(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(register.getCodeButton.isEnabled());
		// The server issued no code for it.
		assertEquals(null, server.server.sentCode("13800000001"));
	}

	@Test
	public void theAgreementLinksOpenTheDriverAndTheUserAgreement() {
		RegisterMain register = Robolectric.buildActivity(RegisterMain.class).setup().get();
		// links[i] must open pages[i].
		int[] links = { R.id.agree_link1, R.id.agree_link };
		String[] pages = { "/service/driveragreement.html", "/service/agreement.html" };
		for (int i = 0; i < 2; i++) {
			register.findViewById(links[i]).performClick();
			Intent intent = shadowOf(register).getNextStartedActivity();
			UserAgreement agreement = Robolectric.buildActivity(UserAgreement.class, intent).setup().get();
			WebView web = (WebView) agreement.findViewById(R.id.webview);
			// The loaded URL is the test server's baseUrl plus the page path.
			assertEquals(server.server.baseUrl + pages[i], shadowOf(web).getLastLoadedUrl());
		}
	}
}
