/*
 * Drives the SetPrice quoting screen against the test server, using the server, state, order and
 * text fixtures inherited from OrderFlow. The open helper launches the page for one order id, and
 * the quote helper enters a price of 38, taps the quote button and can wait for the page to
 * finish. The tests cover a quote started from a push notification, the screens a refused quote
 * leads to, a reply that arrives after the timeout, and the route-distance dialog.
 */
package com.lanrono.driver.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.app.*;
import android.content.*;
import android.widget.EditText;
import com.example.aapinche_driver.R;
import com.lanrono.driver.ServerRule;
import com.lanrono.driver.app.AppContext;
import com.lanrono.driver.bean.PushMode;
import com.lanrono.driver.request.*;
import org.junit.Test;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

public class SetPriceTest extends OrderFlow {

	/**
	 * Launches the page as if from a push: the PushMode carries only the order id, and the type
	 * extra is 100. setup() runs create, start and resume, so the views exist on return.
	 */
	private SetPrice open(int orderId) {
		PushMode mode = new PushMode();
		mode.setID(orderId);
		return Robolectric.buildActivity(SetPrice.class, new Intent().putExtra("mode", mode).putExtra("type", 100)).setup().get();
	}

	/**
	 * With wait false the helper returns right after the click, so a caller can hold the server
	 * back. With wait true it blocks until the page calls finish, which every handled answer in
	 * these tests leads to.
	 */
	private static SetPrice quote(SetPrice page, boolean wait) throws Exception {
		((EditText) page.findViewById(R.id.price)).setText("38");
		page.findViewById(R.id.setprice_btn).performClick();
		if (wait) {
			ServerRule.await(page::isFinishing);
		}
		return page;
	}

	@Test
	public void aPushedOrderIsQuotedFromTheNotification() throws Exception {
		// A one-element array lets the create listener hand the page's media player shadow back to
		// the test, because a lambda cannot reassign a local.
		ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];
		ShadowMediaPlayer.setCreateListener((p, shadow) -> player[0] = shadow);
		online();
		order(id, "VoiceFile", "http://127.0.0.1/v.amr", "Distance", "12.5");
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		ServerRule.await(() -> shadowOf(nm).getAllNotifications().size() > 0);
		// The intent is taken from the notification's PendingIntent, so the test checks what the
		// notification itself launches.
		Intent starter = shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent();
		ActivityController<SetPrice> c = Robolectric.buildActivity(SetPrice.class, starter).setup();
		assertEquals("重庆北站", text(c.get(), R.id.getcase_succsee_end_tv));
		assertEquals("12.5", text(c.get(), R.id.dialog_distance_tv));
		// Status is 1 while the page is open and 0 after destroy at the end, so the page's own
		// lifecycle sets and clears it.
		assertEquals(1, OrderManager.getInstance().getStatus());
		c.get().findViewById(R.id.end_voice_ry).performClick();
		assertEquals(ShadowMediaPlayer.State.STARTED, player[0].getState());
		quote(c.get(), true);
		assertEquals("报价成功!", ShadowToast.getTextOfLatestToast());
		// The typed "38" is stored as "38.0" in the Quotes of the fifth order in server state,
		// under key 1001.
		assertEquals("38.0", st.orders.getJSONObject(4).getJSONObject("Quotes").getString("1001"));
		c.destroy();
		assertEquals(0, OrderManager.getInstance().getStatus());
	}

	@Test
	public void refusedQuotesOpenTheOpenOrderTheFeePageOrTheCarPage() throws Exception {
		int running = order(id);
		server.server.acceptOrder(running, id);
		SetPrice page = quote(open(order(id)), true);
		// The first started activity is skipped; the second must carry, as its "mode" extra, the
		// order accepted just above.
		shadowOf(page).getNextStartedActivity();
		assertEquals(running, ((com.lanrono.driver.Entity.Order) shadowOf(page).getNextStartedActivity().getSerializableExtra("mode")).getID());

		// Marking the fifth order IsDaoDa and setting the driver's MessageMoney to 0 makes the
		// next refused quote lead to the fee page.
		st.orders.getJSONObject(4).put("IsDaoDa", true);
		st.drivers.getJSONObject(0).put("MessageMoney", 0);
		assertTrue(started(quote(open(order(id)), true)).contains(MessageMoneyPay.class.getName()));
		// After this login, a refused quote leads to the car registration page.
		server.loginAs("13800000002");
		assertTrue(started(quote(open(order(1002)), true)).contains(RegisterCarInfo.class.getName()));
	}

	@Test
	public void noAnswerInTimeRenewsTheLongConnection() throws Exception {
		SetPrice page = open(order(id));
		// Holding the server state's lock stalls the reply, so the page's timeout toast can appear
		// first. Leaving the block lets the late answer through.
		synchronized (server.server.state) {
			quote(page, false);
			ServerRule.await(() -> "网络连接超时请稍后重试!".equals(ShadowToast.getTextOfLatestToast()));
		}
		ServerRule.awaitReply(page::isFinishing); // the late answer still lands on this page
		// After the timeout the long connection has been renewed as a MessageClient.
		assertTrue(AppContext.locationService instanceof MessageClient);
	}

	@Test
	public void theDialogPlansTheRouteBetweenPickedPlaces() throws Exception {
		SetPrice page = open(order(id));
		page.findViewById(R.id.setmoney_moneynum_btn).performClick();
		for (int end = 0; end < 2; end++) {
			// Round 0 picks the start place and round 1 the end. Each answers the started picker
			// with a name and coordinates; the end latitude is 29.528 + 1/30, about 29.5613.
			page.priceDialog.findViewById(end == 0 ? R.id.begin : R.id.end).performClick();
			shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivity(), Activity.RESULT_OK,
					new Intent().putExtra("placeName", "P" + end).putExtra("lat", 29.528 + end / 30.0).putExtra("lon", 106.564));
		}
		page.priceDialog.findViewById(R.id.calculate_bt).performClick();
		// The distance text gets its unit suffix only once the route plan has answered, so the
		// test polls for it.
		ServerRule.await(() -> text(page, R.id.dialog_alldistance_tv).endsWith("公里"));
	}
}
