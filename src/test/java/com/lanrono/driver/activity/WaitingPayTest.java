/*
 * Tests WaitingPay with the OrderFlow fixtures, where trip(3) sets up a trip and returns its child
 * trip ids. Server calls act as passengers paying or cancelling, and their pushes reload the list
 * on the page. The tests also feed a pay message by hand, start a trip with the server down, and
 * cancel a trip nobody paid for.
 */
package com.lanrono.driver.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import com.example.aapinche_driver.R;
import com.lanrono.driver.Entity.Waitpay;
import com.lanrono.driver.ServerRule;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.*;
import java.util.concurrent.TimeUnit;

public class WaitingPayTest extends OrderFlow {

	@Test
	public void paidPassengersAreListedAndTheTripStartsWhenFull() throws Exception {
		int[] child = trip(3);
		server.server.passengerPays(child[0], 1);
		WaitingPay page = Robolectric.buildActivity(WaitingPay.class).setup().get();
		ServerRule.await(() -> page.passengerList.getAdapter() != null);
		assertEquals(1, page.passengerList.getAdapter().getCount());
		// Advancing 2 seconds runs the countdown timer, so its text has dropped below 30 minutes
		// to 29:5x.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertTrue(page.timeNumView.getText().toString().startsWith("29:5"));

		server.server.passengerPays(child[1], 1); // its push alone reloads the list
		ServerRule.await(() -> page.passengerList.getAdapter().getCount() == 2);
		// With two passengers paid, the total shows 40 and the start button is enabled.
		assertEquals("40", page.priceView.getText().toString());
		assertTrue(page.countdownButton.isEnabled());
		// Builds the second row's view through the adapter and taps its call button. After the
		// confirm dialog, the dial intent must carry that passenger's phone.
		page.passengerList.getAdapter().getView(1, null, page.passengerList).findViewById(R.id.passenger_item_call).performClick();
		ShadowLooper.idleMainLooper();
		confirm();
		assertEquals("tel:" + ((Waitpay) page.waitpays.get(1)).getPassengerPhone(), shadowOf(page).getNextStartedActivity().getDataString());

		server.server.passengerCancels(child[1]); // its push shows tip 5 and reloads the list
		ServerRule.await(() -> page.passengerList.getAdapter().getCount() == 1);
		assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "有乘客已经取消了行程"));
		assertEquals(child[0], ((Waitpay) page.waitpays.get(0)).getChildTravelID());
		// After the cancel only the first child trip is left, and the last order's state is 3.
		assertEquals(3, st.orders.getJSONObject(st.orders.size() - 1).getIntValue("State"));

		page.countdownButton.performClick();
		assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
		ServerRule.await(page::isFinishing);
		assertEquals(OrderSuccess.class.getName(), started(page).get(0));
	}

	@Test
	public void aTripWithoutStartCoordinatesIsLaidOutAndAFailedStartEndsItsLoading() throws Exception {
		trip(3);
		WaitingPay page = Robolectric.buildActivity(WaitingPay.class).setup().get();
		ServerRule.await(() -> page.timer != null);
		// Fetches a real pay message from the server and blanks its Startlat, then hands it
		// straight to the page's observer.
		com.alibaba.fastjson.JSONObject reply = server.post("tuisongdriverpassengerpaymsg", key() + "}");
		reply.getJSONObject("Data").put("Startlat", "");
		WaitingPayCountDownTimer first = page.timer;
		page.payMessageObserver.success(new org.json.JSONObject(reply.toJSONString()));
		ShadowLooper.idleMainLooper();
		// A new timer object shows the page laid out the message again, despite the missing start
		// coordinate.
		assertNotSame(first, page.timer);
		// With the server stopped, the start request fails. The page must show the network toast
		// and dismiss its loading dialog.
		server.server.stop();
		new StartTripHandler(page).sendEmptyMessage(0);
		ServerRule.await(() -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(page.loadingDialog.isShowing());
	}

	@Test
	public void aTripNobodyPaidForIsCancelled() throws Exception {
		trip(3);
		WaitingPay page = Robolectric.buildActivity(WaitingPay.class).setup().get();
		ServerRule.await(() -> page.timer != null);
		page.findViewById(R.id.waitingpay_cancle).performClick();
		confirm();
		ServerRule.await(page::isFinishing);
		// Cancelling an unpaid trip clears Taken on the first demand.
		assertFalse(st.demands.getJSONObject(0).getBooleanValue("Taken"));
	}
}
