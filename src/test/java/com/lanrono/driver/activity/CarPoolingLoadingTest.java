/*
 * Robolectric tests of the carpool matching screen, built on OrderFlow's server setup and helpers.
 * match opens the screen, lets its timers run and waits until it either moves on or shows an
 * empty-state text. The tests then follow the started intent into the offer screen. Others feed
 * replies straight into the screen's observer, or change the server's demands first.
 */
package com.lanrono.driver.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import com.example.aapinche_driver.R;
import com.lanrono.driver.ServerRule;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import java.util.concurrent.TimeUnit;

public class CarPoolingLoadingTest extends OrderFlow {

	private static CarPoolingLoading match() throws Exception {
		CarPoolingLoading page = Robolectric.buildActivity(CarPoolingLoading.class).setup().get();
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		// Waiting ends on either outcome: a finishing screen has started its next screen, while
		// the text means nothing matched.
		ServerRule.await(() -> page.isFinishing() || page.textView.getText().toString().startsWith("暂时没有"));
		return page;
	}

	@Test
	public void matchedPassengersAreOfferedAndTakingThemLeadsToWaitingPay() throws Exception {
		WorkCarpooling work = Robolectric.buildActivity(WorkCarpooling.class, shadowOf(match()).getNextStartedActivity()).setup().get();
		assertEquals("上班拼车", text(work, R.id.workcarpooling_title));
		assertEquals("3", text(work, R.id.workcarpooling_num));
		assertEquals("￥40", text(work, R.id.workcarpooling_price));
		ShadowLooper.idleMainLooper();
		// The camera target is read only after an idle, because the map moves on the looper.
		assertEquals(29.54, work.aMap.getCameraPosition().target.latitude, 0.02);

		work.findViewById(R.id.workcarpooling_next).performClick();
		ServerRule.await(work::isFinishing);
		// Taking the offer marks the first demand as Taken on the server.
		assertTrue(st.demands.getJSONObject(0).getBooleanValue("Taken"));
		assertEquals(WaitingPay.class.getName(), started(work).get(0));
	}

	@Test
	public void aRefusedOrUnreadableReplyShowsTheEmptyState() throws Exception {
		// A refused reply and a successful reply whose StartLat is empty must both fall back to
		// the empty state, with no screen opened.
		for (String reply : new String[] { "{\"Success\":false,\"Msg\":\"稍后再试\",\"Data\":null}",
				"{\"Success\":true,\"Data\":{\"DemandID\":1,\"StartAddress\":\"a\",\"EndAddress\":\"b\",\"StartLat\":\"\"}}" }) {
			CarPoolingLoading page = Robolectric.buildActivity(CarPoolingLoading.class).setup().get();
			// Calls the observer directly with an org.json object, without going through the
			// network.
			page.orderObserver.success(new org.json.JSONObject(reply));
			ShadowLooper.idleMainLooper();
			assertEquals("暂时没有顺路的乘客", page.textView.getText().toString());
			assertFalse(page.isFinishing());
		}
	}

	@Test
	public void withoutPassengersTheScreenSaysSoAndATakenTripRoutesToWaitingPay() throws Exception {
		// With every demand taken, there is nothing to offer.
		for (Object d : st.demands) {
			((com.alibaba.fastjson.JSONObject) d).put("Taken", true);
		}
		assertEquals("暂时没有上\\下班的顺路乘客", match().textView.getText().toString());
		st.demands.getJSONObject(0).put("Taken", false);
		// With demand 0 free again and a trip set up through OrderFlow, the match screen still
		// routes to WaitingPay.
		trip(4);
		assertEquals(WaitingPay.class.getName(), started(match()).get(0));
	}
}
