package com.lanrono.driver.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.example.aapinche_driver.R;
import com.lanrono.driver.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CarPoolingLoadingTest {
	@Rule
	public final ServerRule server = new ServerRule();

	/** Opens the matching screen as HomePageOne does and waits for where its state reply leads. */
	static CarPoolingLoading match() throws Exception {
		CarPoolingLoading page = Robolectric.buildActivity(CarPoolingLoading.class).setup().get();
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		ServerRule.await(() -> page.isFinishing() || page.textView.getText().toString().startsWith("暂时没有"));
		return page;
	}

	static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void matchedPassengersAreOfferedAndTakingThemLeadsToWaitingPay() throws Exception {
		server.loginAs("13800000001");
		Intent offer = shadowOf(match()).getNextStartedActivity();
		WorkCarpooling work = Robolectric.buildActivity(WorkCarpooling.class, offer).setup().get();
		assertEquals("上班拼车", text(work, R.id.workcarpooling_title));
		assertEquals("南坪万达广场", text(work, R.id.start_place));
		assertEquals("3", text(work, R.id.workcarpooling_num));
		assertEquals("￥40", text(work, R.id.workcarpooling_price));
		assertEquals(3, work.orders.size());
		ShadowLooper.idleMainLooper();
		assertEquals(29.54, work.aMap.getCameraPosition().target.latitude, 0.02);

		work.findViewById(R.id.workcarpooling_next).performClick();
		ServerRule.await(work::isFinishing);
		assertTrue(server.server.state.demands.getJSONObject(0).getBooleanValue("Taken"));
		assertEquals(WaitingPay.class.getName(), shadowOf(work).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void withoutPassengersTheScreenSaysSoAndAStartedTripRoutesToWaitingPay() throws Exception {
		server.loginAs("13800000001");
		for (int i = 0; i < server.server.state.demands.size(); i++) {
			server.server.state.demands.getJSONObject(i).put("Taken", true);
		}
		CarPoolingLoading page = match();
		assertFalse(page.isFinishing());
		assertEquals("暂时没有上\\下班的顺路乘客", page.textView.getText().toString());

		server.server.state.demands.getJSONObject(0).put("Taken", false);
		String key = server.server.state.drivers.getJSONObject(0).getString("Key");
		assertTrue(server.post("tuisongchengkedriverhave", "{\"Key\":\"" + key + "\",\"user\":1001,\"demandID\":2001}").getBooleanValue("Success"));
		page = match();
		assertTrue(page.isFinishing());
		assertEquals(WaitingPay.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
	}
}
