/*
 * Robolectric tests of the taken-order screen, built on OrderFlow. taken puts the driver online,
 * creates a passenger order and has the server accept it for this driver. It then waits for the
 * push to start a screen carrying modedriver and builds GetCaseSuccess from that intent. The tests
 * check the countdown, confirmation, map, position reports, link handling and cancellation against
 * the server's records.
 */
package com.lanrono.driver.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.content.*;
import android.widget.EditText;
import android.widget.TextView;
import com.example.aapinche_driver.R;
import com.lanrono.driver.Entity.Order;
import com.lanrono.driver.ServerRule;
import com.lanrono.driver.app.AppContext;
import org.junit.Test;
import org.robolectric.*;
import org.robolectric.shadows.*;
import java.util.concurrent.TimeUnit;

public class GetCaseSuccessTest extends OrderFlow {
	/**
	 * Id of the order created in taken.
	 */
	int orderId;

	private GetCaseSuccess taken() throws Exception {
		online();
		orderId = order(id, "PassengerMobile", "13900000009", "Lat", "29.5283", "Lng", "106.5642");
		server.server.acceptOrder(orderId, id);
		Intent[] push = new Intent[1];
		// Other activities may start meanwhile, so only an intent with modedriver is kept, and a
		// later null or unrelated intent never overwrites a match.
		ServerRule.await(() -> {
			Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			push[0] = i != null && i.hasExtra("modedriver") ? i : push[0];
			return push[0] != null;
		});
		return Robolectric.buildActivity(GetCaseSuccess.class, push[0]).setup().get();
	}

	@Test
	public void aTakenOrderCountsDownAndIsConfirmed() throws Exception {
		GetCaseSuccess page = taken();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		// One simulated second after opening, the countdown reads 58.
		assertEquals("58", page.countdownText.getText().toString());
		assertEquals("重庆北站 ￥45.0", ((TextView) page.findViewById(R.id.getcase_end)).getText() + " "
				+ ((TextView) page.findViewById(R.id.getcase_money)).getText());
		assertEquals("13900000009 29.5283", page.passengerPhone + " " + page.passengerLatitude);
		page.nextButton.performClick();
		ServerRule.await(() -> !page.nextButton.isEnabled());
		// The created order is the fifth record, index 4, and confirming sets its State to 2.
		assertEquals(2, st.orders.getJSONObject(4).getIntValue("State"));
	}

	@Test
	public void theMapShowsBothAndThePositionGoesUpEveryTenSeconds() throws Exception {
		Order o = new Order();
		o.setLat("29.60");
		o.setLng("106.60");
		// Built from a hand-made Order passed as mode, so no server order is needed.
		GetCaseSuccess page = Robolectric.buildActivity(GetCaseSuccess.class, new Intent().putExtra("value", 1).putExtra("mode", o)).setup().get();
		ShadowLooper.idleMainLooper();
		// With the passenger at 29.60, the camera target sits near 29.55, within 0.01.
		assertEquals(29.55, page.aMap.getCameraPosition().target.latitude, 0.01);
		AppContext.longitude = "106.52";
		// Ten simulated seconds must send the new longitude 106.52 to the first driver record.
		ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
		ServerRule.await(() -> st.drivers.getJSONObject(0).getDoubleValue("Lng") == 106.52);
	}

	@Test
	public void anHttpLinkOpensInTheWebScreen() {
		Order o = new Order();
		o.setLat("29.60");
		o.setLng("106.60");
		GetCaseSuccess page = Robolectric.buildActivity(GetCaseSuccess.class, new Intent().putExtra("value", 1).putExtra("mode", o)).setup().get();
		// An http link is opened in the web screen, passed on as the url extra.
		new UrlOpenRunnable(page, "http://127.0.0.1/help.html").run();
		assertEquals("http://127.0.0.1/help.html", shadowOf(page).getNextStartedActivity().getStringExtra("url"));
	}

	@Test
	public void aCancelledOrderAsksForAReasonAndRefusesNone() throws Exception {
		GetCaseSuccess page = taken();
		page.findViewById(R.id.titlebar_rigth_tv).performClick();
		// confirm accepts the cancel question; the server's reply shows as an alert titled 订单已取消,
		// and confirming that alert starts the reason screen.
		confirm();
		ServerRule.await(() -> "订单已取消".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
		confirm();
		Intent reason = shadowOf(page).getNextStartedActivity();

		CancelOrder cancel = Robolectric.buildActivity(CancelOrder.class, reason).setup().get();
		cancel.findViewById(R.id.sure).performClick();
		// Submitting with no choice and no text is refused with a toast.
		assertEquals("请选择或输入理由", ShadowToast.getTextOfLatestToast());
		cancel.twoCheck.performClick();
		assertTrue(cancel.twoCheck.isChecked());
		// Checking an option copies its label into reason.
		assertEquals(cancel.twoCheck.getText(), cancel.reason);
		((EditText) cancel.findViewById(R.id.cancel_order_connent_et)).setText("联系不上");
		cancel.findViewById(R.id.sure).performClick();
		ServerRule.await(cancel::isFinishing);
		// The server stores the typed text as the cancel reason.
		assertEquals("联系不上", st.orders.getJSONObject(4).getString("CancelReason"));
	}
}
