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

	/** Driver 1001 (3 seats) takes the two matched passengers; returns their child trip ids. */
	static int[] trip(ServerRule server) throws Exception {
		server.loginAs("13800000001");
		server.server.state.drivers.getJSONObject(0).getJSONObject("Car").put("SeatNum", 3);
		String key = "{\"Key\":\"" + server.server.state.drivers.getJSONObject(0).getString("Key") + "\",\"user\":1001";
		server.post("tuisongchengkedriverhave", key + ",\"demandID\":2001}");
		JSONArray open = server.post("getdriverorders", key + ",\"status\":1}").getJSONArray("Data");
		return new int[] { open.getJSONObject(0).getIntValue("ID"), open.getJSONObject(1).getIntValue("ID") };
	}

	/** A passenger pays and the push service delivers the notice (code 10011) to the app's receiver. */
	static void pays(ServerRule server, int child) {
		server.server.passengerPays(child, 1);
		new PushDemoReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent().putExtra("action", 10001)
				.putExtra("payload", "{c:10011#d:1#t:乘客已付款#k:请查看#o:1|1}".getBytes()));
	}

	static boolean click(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			return v.performClick();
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
		int[] child = trip(server);
		server.server.passengerPays(child[0], 1);
		WaitingPay page = Robolectric.buildActivity(WaitingPay.class).setup().get();
		ServerRule.await(() -> page.passengerList.getAdapter() != null);
		assertEquals(1, page.passengerList.getAdapter().getCount());
		assertEquals("1", page.passengerNumView.getText().toString());
		assertEquals("6.2km", page.distanceView.getText().toString());
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertTrue(page.timeNumView.getText().toString().startsWith("29:5"));

		pays(server, child[1]);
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
		trip(server);
		WaitingPay page = Robolectric.buildActivity(WaitingPay.class).setup().get();
		ServerRule.await(() -> page.timer != null);
		page.findViewById(R.id.waitingpay_cancle).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		ServerRule.await(page::isFinishing);
		assertFalse(server.server.state.demands.getJSONObject(0).getBooleanValue("Taken"));
	}
}
