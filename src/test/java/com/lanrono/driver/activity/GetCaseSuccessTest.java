package com.lanrono.driver.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.aapinche_driver.R;
import com.lanrono.driver.Entity.Order;
import com.lanrono.driver.ServerRule;
import com.lanrono.driver.app.AppContext;
import com.lanrono.driver.request.JsonUtil;
import com.lanrono.driver.request.LocationService;
import com.lanrono.driver.server.MessageService;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class GetCaseSuccessTest {
	@Rule
	public final ServerRule server = new ServerRule();
	private int id, orderId;

	@After
	public void closeLine() {
		AppContext.locationService.close();
	}

	/** A pushed order that the passenger gives to this driver: MessageService opens the screen (push 104). */
	private GetCaseSuccess taken() throws Exception {
		id = server.loginAs("13800000001");
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
		AppContext.latitude = "29.50";
		AppContext.longitude = "106.50";
		Robolectric.buildService(MessageService.class).create();
		AppContext.locationService = new LocationService();
		ServerRule.await(() -> server.server.isConnected(id));
		orderId = SetPriceTest.order(server, id);
		ServerRule.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null);
		server.server.acceptOrder(orderId, id);
		ServerRule.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		Intent starter = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		return Robolectric.buildActivity(GetCaseSuccess.class, starter).setup().get();
	}

	private JSONObject order() {
		return JsonUtil.fromJson(server.server.state.orders.toJSONString(), com.alibaba.fastjson.JSONArray.class).stream()
				.map(o -> (JSONObject) o).filter(o -> o.getIntValue("ID") == orderId).findFirst().get();
	}

	@Test
	public void aTakenOrderCountsDownAndIsConfirmedOverTheLongConnection() throws Exception {
		GetCaseSuccess page = taken();
		assertEquals("订单号：" + orderId, ((TextView) page.findViewById(R.id.getcase_order)).getText().toString());
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals("58", page.countdownText.getText().toString());
		page.findViewById(R.id.getcase_next).performClick();
		ServerRule.await(() -> !page.nextButton.isEnabled());
		assertTrue(page.tipDialog.isShowing());
		assertEquals(2, order().getIntValue("State"));
	}

	@Test
	public void anOpenOrderShowsBothOnTheMapAndThePositionIsSentEveryTenSeconds() throws Exception {
		server.loginAs("13800000001");
		AppContext.latitude = "29.50";
		AppContext.longitude = "106.50";
		Order o = new Order();
		o.setID(7002);
		o.setLat("29.60");
		o.setLng("106.60");
		Intent i = new Intent(RuntimeEnvironment.getApplication(), GetCaseSuccess.class).putExtra("value", 1).putExtra("mode", o);
		GetCaseSuccess page = Robolectric.buildActivity(GetCaseSuccess.class, i).setup().get();
		ShadowLooper.idleMainLooper();
		assertEquals(29.55, page.aMap.getCameraPosition().target.latitude, 0.01);
		assertEquals(106.55, page.aMap.getCameraPosition().target.longitude, 0.01);
		AppContext.longitude = "106.52";
		ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
		ServerRule.await(() -> server.server.state.drivers.getJSONObject(0).getDoubleValue("Lng") == 106.52);
		AppContext.locationService = new LocationService();
	}

	@Test
	public void aCancelledOrderAsksForAReasonAndRefusesNone() throws Exception {
		GetCaseSuccess page = taken();
		page.findViewById(R.id.titlebar_rigth_tv).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ServerRule.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && "订单已取消".equals(
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(page.isFinishing());
		Intent reason = shadowOf(page).getNextStartedActivity();
		assertEquals(String.valueOf(orderId), reason.getStringExtra("orderid"));

		CancelOrder cancel = Robolectric.buildActivity(CancelOrder.class, reason).setup().get();
		cancel.findViewById(R.id.sure).performClick();
		assertEquals("请选择或输入理由", ShadowToast.getTextOfLatestToast());
		cancel.findViewById(R.id.two).performClick();
		cancel.findViewById(R.id.sure).performClick();
		ServerRule.await(cancel::isFinishing);
		assertEquals(cancel.twoCheck.getText().toString(), order().getString("CancelReason"));

		cancel = Robolectric.buildActivity(CancelOrder.class, reason).setup().get();
		cancel.findViewById(R.id.one).performClick();
		((EditText) cancel.findViewById(R.id.cancel_order_connent_et)).setText("乘客联系不上");
		assertFalse(cancel.oneCheck.isChecked());
		cancel.findViewById(R.id.sure).performClick();
		ServerRule.await(cancel::isFinishing);
		assertEquals("乘客联系不上", order().getString("CancelReason"));
	}
}
