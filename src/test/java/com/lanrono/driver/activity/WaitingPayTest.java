package com.lanrono.driver.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.example.aapinche_driver.R;
import com.lanrono.driver.ServerRule;
import com.lanrono.driver.getui.PushDemoReceiver;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class WaitingPayTest {
	@Rule
	public final ServerRule server = new ServerRule();

	/** Driver 1001 with the given seats takes the matched passengers; returns their child trip ids. */
	static int[] trip(ServerRule server, int seats) throws Exception {
		server.loginAs("13800000001");
		server.server.state.drivers.getJSONObject(0).getJSONObject("Car").put("SeatNum", seats);
		String key = "{\"Key\":\"" + server.server.state.drivers.getJSONObject(0).getString("Key") + "\",\"user\":1001";
		server.post("tuisongchengkedriverhave", key + ",\"demandID\":2001}");
		JSONArray open = server.post("getdriverorders", key + ",\"status\":1}").getJSONArray("Data");
		return open.stream().mapToInt(o -> ((com.alibaba.fastjson.JSONObject) o).getIntValue("ID")).toArray();
	}

	/** The push service delivers a notice to the app's receiver while page is the screen in front. */
	static void push(Object page, String code) {
		com.lanrono.driver.ui.OrderNavigator.pendingOrders.retainAll(java.util.Collections.singleton(page));
		new PushDemoReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent().putExtra("action", 10001)
				.putExtra("payload", ("{c:" + code + "#d:1#t:乘客已付款#k:共40元#o:1|1}").getBytes()));
	}

	static boolean click(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			v.performClick();
			return true;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			if (click(((ViewGroup) v).getChildAt(i), text)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void paidPassengersAreListedAndTheTripStartsWhenTheSeatsAreFull() throws Exception {
		int[] child = trip(server, 3);
		server.server.passengerPays(child[0], 1);
		WaitingPay page = Robolectric.buildActivity(WaitingPay.class).setup().get();
		ServerRule.await(() -> page.passengerList.getAdapter() != null);
		assertEquals(1, page.passengerList.getAdapter().getCount());
		assertEquals("1", page.passengerNumView.getText().toString());
		assertEquals("6.2km", page.distanceView.getText().toString());
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertTrue(page.timeNumView.getText().toString().startsWith("29:5"));

		server.server.passengerPays(child[1], 1);
		push(page, "10011");
		ServerRule.await(() -> page.passengerList.getAdapter().getCount() == 2);
		assertEquals("40", page.priceView.getText().toString());
		assertTrue(page.countdownButton.isEnabled());
		page.handler16.sendEmptyMessage(1);
		ShadowLooper.idleMainLooper();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("tel:" + ((com.lanrono.driver.Entity.Waitpay) page.waitpays.get(1)).getPassengerPhone(),
				shadowOf(page).getNextStartedActivity().getData().toString());

		page.countdownButton.performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertTrue(click(confirm.getWindow().getDecorView(), "确定"));
		ServerRule.await(page::isFinishing);
		assertEquals(OrderSuccess.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aTripNobodyPaidForIsCancelled() throws Exception {
		trip(server, 3);
		WaitingPay page = Robolectric.buildActivity(WaitingPay.class).setup().get();
		ServerRule.await(() -> page.timer != null);
		page.findViewById(R.id.waitingpay_cancle).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		ServerRule.await(page::isFinishing);
		assertFalse(server.server.state.demands.getJSONObject(0).getBooleanValue("Taken"));
	}
}
