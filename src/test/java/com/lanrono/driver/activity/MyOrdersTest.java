/*
 * Exercises MyOrders on open orders (value 1) and on history (value 2) against the ServerRule
 * server. An accepted order must show its state, play its voice clip and open the insurance
 * screen. Arriving must move the order into history. Further tests cover a failed upload, an
 * unreadable clip, a paid commute trip and WeiYue's email checks. open() creates the order most
 * tests use, for the driver id set up in OrderFlow.
 */
package com.lanrono.driver.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import com.example.aapinche_driver.R;
import com.lanrono.driver.ServerRule;
import org.junit.Test;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;
import java.io.IOException;
import java.util.*;

public class MyOrdersTest extends OrderFlow {

	/**
	 * Pushes an order to this driver with insurance on and a voice file URL served by the test
	 * server. The driver then accepts it, so it appears among the open orders. Returns the order
	 * id.
	 */
	private int open() {
		int orderId = order(id, "IsBaoXian", 1, "VoiceFile", server.server.baseUrl + "/service/agreement.html");
		server.server.acceptOrder(orderId, id);
		return orderId;
	}

	@Test
	public void openOrdersShowStateVoiceInsuranceAndArrive() throws Exception {
		int orderId = open();
		MyOrders page = myOrders(1);
		// Child 1 of the list is the order row that these tests click into.
		View row = page.listView.getChildAt(1);
		assertEquals("进行中", text(page, R.id.order_state));
		assertEquals("￥45.0", text(page, R.id.workcarpooling_price));

		row.findViewById(R.id.voice).performClick();
		// The voice icon background switching to laba_1 shows that playback started after the clip
		// was fetched.
		ServerRule.await(() -> shadowOf(row.findViewById(R.id.voice_ico).getBackground()).getCreatedFromResId() == R.drawable.laba_1);

		row.findViewById(R.id.apply_insurance).performClick();
		// The insurance screen must receive this order's id as "orderID".
		assertEquals(orderId, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getIntExtra("orderID", 0));

		row.findViewById(R.id.order_item_over).performClick();
		ServerRule.await(() -> page.adapter.getCount() == 0);
		// The server's fifth stored order is the one just created, and arriving sets IsDaoDa on
		// it.
		assertTrue(st.orders.getJSONObject(4).getBooleanValue("IsDaoDa"));
		MyOrders history = myOrders(2);
		// The arrived order must head the history list in the reviewed state.
		assertEquals(orderId, history.adapter.getOrder(0).getID());
		assertEquals("已评价", text(history, R.id.order_state));
	}

	@Test
	public void aFailedCoordinateUploadEndsTheLoadingWithAMessage() throws Exception {
		open();
		MyOrders page = myOrders(1);
		// With the server stopped, the coordinate upload behind the arrive button fails.
		server.server.stop();
		page.listView.getChildAt(1).findViewById(R.id.order_item_over).performClick();
		ServerRule.await(() -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
		// On failure the loading dialog must be dismissed, not left showing.
		assertFalse(page.loadingDialog.isShowing());
	}

	@Test
	public void aClipThatCannotBeReadLeavesTheVoiceButtonUsable() throws Exception {
		open();
		MyOrders page = myOrders(1);
		// Makes any player given the local clip path throw, so the first play attempt fails.
		ShadowMediaPlayer.addException(DataSource.toDataSource(page.getString(R.string.voice_path) + "/last.amr"), new IOException("unreadable"));
		List<ShadowMediaPlayer> players = new ArrayList<>();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		View voice = page.listView.getChildAt(1).findViewById(R.id.voice);
		voice.performClick();
		ServerRule.await(() -> players.size() == 1);
		// Taps again until a second player is created, which proves the button still reacts after
		// the failed read.
		ServerRule.await(() -> {
			if (players.size() == 1) {
				voice.performClick();
			}
			return players.size() >= 2; // taps during a download each start one more
		});
	}

	@Test
	public void aPaidCommutePassengerArrives() throws Exception {
		// trip(4) returns the ids of the open orders after demand 2001 joins. Only child[0] is
		// paid.
		int[] child = trip(4);
		server.server.passengerPays(child[0], 1);
		MyOrders page = myOrders(1);
		page.listView.getChildAt(1).findViewById(R.id.order_item_over).performClick();
		// Arriving removes only the paid passenger's order, leaving child[1] open.
		ServerRule.await(() -> page.adapter.getCount() == 1);
		assertEquals(child[1], page.adapter.getOrder(0).getID());
		// The first history order on the server must now be in State 5.
		assertEquals(5, server.post("getdriverorders", key() + ",\"status\":2}").getJSONArray("Data").getJSONObject(0).getIntValue("State"));
	}

	@Test
	public void theInsuranceClaimNeedsAValidEmail() throws Exception {
		int orderId = open();
		WeiYue page = Robolectric.buildActivity(WeiYue.class, new Intent().putExtra("orderID", orderId)).setup().get();
		// Waits until page.pending is set before reading the policy number.
		ServerRule.await(() -> page.pending);
		assertEquals("BX" + orderId, page.policyNumView.getText().toString());
		String[] emails = { "", "zhang@", "zhang@example.com" }, toasts = { "请填写邮箱信息！", "请输入正确的邮箱格式！", "申请提交成功！" };
		// The inputs are an empty email, a malformed email and a well-formed one. Each shows its
		// own toast, and only the third, valid one finishes the page.
		for (int i = 0; i < 3; i++) {
			boolean valid = i == 2;
			((EditText) page.findViewById(R.id.youxiang)).setText(emails[i]);
			page.applyButton.performClick();
			ServerRule.await(() -> page.isFinishing() == valid);
			assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
		}
	}
}
