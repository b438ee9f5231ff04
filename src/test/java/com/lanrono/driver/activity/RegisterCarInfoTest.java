/*
 * Tests the car-registration screen and the plate screen GetCarCard. fill logs in as a driver
 * without a car and opens RegisterCarInfo into the shared car field. It then sets each field by
 * clicking it, taking the picker screen that click started, tapping a list row and handing the
 * picker's result back. The first test submits the form and reads the stored Car JSON straight
 * from the server state. The second checks how the next button depends on the plate length and the
 * photo. The third checks how GetCarCard builds a plate.
 */
package com.lanrono.driver.activity;

import static com.lanrono.driver.activity.Nav.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.*;
import android.widget.AdapterView;

import com.example.aapinche_driver.R;
import com.lanrono.driver.ServerRule;
import com.lanrono.driver.carinfo.CarInfoSelect;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class RegisterCarInfoTest {
	@Rule
	public final ServerRule server = new ServerRule();
	/**
	 * Set by fill and used by photoDialog and the tests, so fill must run before either.
	 */
	private RegisterCarInfo car;

	/**
	 * Opens a picker from view, taps row position of its list, then returns the picker's result to
	 * from.
	 */
	private void pick(Activity from, int view, Class<? extends Activity> type, int list, int position) {
		click(from, view);
		Activity picker = next(from, type);
		tap(picker, list, position);
		answer(from, picker);
	}

	/** Driver 13800000002 (no car) fills the form. */
	private void fill() throws Exception {
		server.loginAs("13800000002");
		car = Robolectric.buildActivity(RegisterCarInfo.class).setup().get();
		// City row 21 and letter row 1 give the plate prefix stored in the first test, which is
		// 川B. The card test picks letter row 2 and gets 川C.
		pick(car, R.id.carCity_area, SelectCarcity.class, R.id.select_city_gridview, 21);
		pick(car, R.id.char_area, SelectCarcity.class, R.id.select_city_gridview, 1);
		// The plate is typed in lower case; the stored plate shows it upper-cased as AB123.
		type(car, R.id.carNum, "ab123");
		// Lets tasks posted by the text change run on the main looper before the next picker
		// opens.
		ShadowLooper.idleMainLooper();
		// Rows 5, 3 and 1 of these lists give the stored CarType, CarColor and SeatNum values.
		pick(car, R.id.car_type_area, RegisterList.class, R.id.regist_listview, 5);
		pick(car, R.id.car_color_area, RegisterList.class, R.id.regist_listview, 3);
		pick(car, R.id.car_zuowei_area, RegisterList.class, R.id.regist_listview, 1);
		pick(car, R.id.carStyle, CarInfoSelect.class, R.id.carinfo_listview, 0);
		click(car, R.id.company);
		SelectCompany company = next(car, SelectCompany.class);
		// The company list is filled from a server reply, so the test waits for its adapter before
		// tapping.
		ServerRule.await(() -> company.companyList.getAdapter() != null);
		tap(company, R.id.company_list, 1);
		answer(car, company);
	}

	/** Photo dialog button 0 is the camera, 1 the photo picker. */
	private void photoDialog(int button) {
		// The buttons of the photo dialog sit, in order, in the first child of its content view.
		click(car, R.id.thirdth);
		View buttons = ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
		((ViewGroup) buttons).getChildAt(button).performClick();
	}

	@Test
	public void carIsStoredAndTheReplyRoutesOn() throws Exception {
		fill();
		assertEquals("重庆城际拼车服务公司", text(car, R.id.companyName));
		click(car, R.id.car_color_area);
		AdapterView<?> rows = (AdapterView<?>) next(car, RegisterList.class).findViewById(R.id.regist_listview);
		// Reopening the colour picker shows the check view on row 3, the row chosen in fill.
		assertEquals(View.VISIBLE, rows.getAdapter().getView(3, null, rows).findViewById(R.id.register_select_item_check).getVisibility());
		photoDialog(1);
		answerImage(car, "car.png");
		click(car, R.id.next_btn_3);
		ServerRule.await(car::isFinishing);
		// The test reads the second driver record in the server state, where it expects this
		// driver's car.
		String stored = server.server.state.drivers.getJSONObject(1).getString("Car");
		// startsWith is used because the DriverImage object goes on past its name field.
		assertTrue(stored, stored.startsWith("{\"Car\":\"奥迪\",\"CarNumber\":\"川BAB123\",\"CarColor\":\"白\",\"SeatNum\":4,"
				+ "\"CarType\":\"SUV\",\"DriverImage\":{\"name\":\"car.png\""));
		// A successful reply starts UserAuthentication with bizState 1.
		assertEquals(1, next(car, UserAuthentication.class).bizState);
	}

	@Test
	public void nextWaitsForFiveCharactersAndAPhoto() throws Exception {
		fill();
		View next = car.findViewById(R.id.next_btn_3);
		// After fill, every field except the photo is set, so next starts disabled.
		assertFalse(next.isEnabled());
		photoDialog(0);
		ShadowActivity.IntentForResult camera = shadowOf(car).getNextStartedActivityForResult();
		// A cancelled camera result sets no photo, so next stays disabled.
		shadowOf(car).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
		assertFalse(next.isEnabled());
		photoDialog(1);
		answerImage(car, "car.png");
		assertTrue(next.isEnabled());
		// Four characters disable next again, so the plate needs five.
		type(car, R.id.carNum, "ab12");
		assertFalse(next.isEnabled());
	}

	@Test
	public void cardScreenGivesPrefixLetterAndUpperCaseNumber() {
		// From the num extra, the letter view shows the letter that follows the one-character
		// prefix.
		GetCarCard card = Robolectric.buildActivity(GetCarCard.class, new Intent().putExtra("num", "渝A12345")).setup().get();
		assertEquals("A", text(card, R.id.char_tv));
		pick(card, R.id.carCity_area, SelectCarcity.class, R.id.select_city_gridview, 21);
		pick(card, R.id.char_area, SelectCarcity.class, R.id.select_city_gridview, 2);
		type(card, R.id.carNum, "x9k01");
		ShadowLooper.idleMainLooper();
		click(card, R.id.next_btn_3);
		// The result joins the picked prefix with the typed number in upper case: 川C plus X9K01.
		assertEquals("川CX9K01", shadowOf(card).getResultIntent().getStringExtra("name"));
	}
}
