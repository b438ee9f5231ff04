package com.lanrono.driver.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.example.aapinche_driver.R;
import com.lanrono.driver.ServerRule;
import com.lanrono.driver.app.AppContext;
import com.lanrono.driver.bean.PushMode;
import com.lanrono.driver.constant.StatusCode;
import com.lanrono.driver.request.LocationService;
import com.lanrono.driver.request.OrderManager;
import com.lanrono.driver.server.MessageService;
import com.lanrono.driver.util.PreferenceUtil;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SetPriceTest {
	@Rule
	public final ServerRule server = new ServerRule();

	@After
	public void closeLine() {
		if (AppContext.locationService != null) {
			AppContext.locationService.close();
			AppContext.locationService = null;
		}
	}

	static int order(ServerRule server, int driverId) {
		Map<String, Object> o = new HashMap<>();
		o.put("StartAddress", "南坪万达广场");
		o.put("EndAddress", "重庆北站");
		o.put("Money", 40);
		o.put("VoiceFile", "http://127.0.0.1/v.amr");
		return server.server.pushNewOrder(driverId, o);
	}

	/** The Intent MessageService's notification carries. */
	private SetPrice open(int orderId) {
		PushMode mode = new PushMode();
		mode.setID(orderId);
		mode.setType("1");
		mode.setStartAddress("南坪万达广场");
		mode.setVoiceFile("http://127.0.0.1/v.amr");
		Intent i = new Intent(RuntimeEnvironment.getApplication(), SetPrice.class).putExtra("mode", mode).putExtra("type", 100);
		return Robolectric.buildActivity(SetPrice.class, i).setup().get();
	}

	private static void quote(SetPrice page, String price) throws Exception {
		((EditText) page.findViewById(R.id.price)).setText(price);
		page.findViewById(R.id.setprice_btn).performClick();
		ServerRule.await(page::isFinishing);
	}

	/** The screens the activity started, latest first. */
	static java.util.List<String> started(Activity a) {
		java.util.List<String> names = new java.util.ArrayList<>();
		for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) {
			names.add(i.getComponent().getClassName());
		}
		return names;
	}

	@Test
	public void aPushedOrderOpensFromTheNotificationIsQuotedAndReturnsHome() throws Exception {
		int id = server.loginAs("13800000001");
		PreferenceUtil.putInt(RuntimeEnvironment.getApplication(), "issound", 2);
		Robolectric.buildService(MessageService.class).create();
		AppContext.locationService = new LocationService();
		ServerRule.await(() -> server.server.isConnected(id));
		int orderId = order(server, id);
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		ServerRule.await(() -> shadowOf(nm).getAllNotifications().size() > 0);
		Intent starter = shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent();
		ActivityController<SetPrice> c = Robolectric.buildActivity(SetPrice.class, starter).setup();
		SetPrice page = c.get();
		assertEquals("重庆北站", ((TextView) page.findViewById(R.id.getcase_succsee_end_tv)).getText().toString());
		assertEquals(StatusCode.ISSETPICE, OrderManager.getInstance().getStatus());

		quote(page, "38");
		assertEquals("报价成功!", ShadowToast.getTextOfLatestToast());
		assertEquals(38.0, server.server.state.orders.getJSONObject(server.server.state.orders.size() - 1)
				.getJSONObject("Quotes").getDoubleValue(String.valueOf(id)), 0.001);
		assertEquals(HomePageOne.class.getName(), started(page).get(0));
		c.destroy();
		assertEquals(StatusCode.NONE, OrderManager.getInstance().getStatus());
	}

	@Test
	public void refusedQuotesLeadToTheOpenOrderTheFeePageOrTheCarPage() throws Exception {
		int id = server.loginAs("13800000001");
		int running = order(server, id);
		server.server.acceptOrder(running, id);
		SetPrice page = open(order(server, id));
		quote(page, "30");
		shadowOf(page).getNextStartedActivity();
		Intent i = shadowOf(page).getNextStartedActivity();
		assertEquals(GetCaseSuccess.class.getName(), i.getComponent().getClassName());
		assertEquals(1, i.getIntExtra("value", 0));
		assertEquals(running, ((com.lanrono.driver.Entity.Order) i.getSerializableExtra("mode")).getID());

		server.server.state.orders.getJSONObject(server.server.state.orders.size() - 2).put("IsDaoDa", true);
		server.server.state.drivers.getJSONObject(0).put("MessageMoney", 0);
		page = open(order(server, id));
		quote(page, "30");
		assertTrue(started(page).contains(MessageMoneyPay.class.getName()));

		server.loginAs("13800000002");
		page = open(order(server, 1002));
		quote(page, "30");
		assertTrue(started(page).contains(RegisterCarInfo.class.getName()));
	}

	@Test
	public void noAnswerInTimeRenewsTheLongConnection() throws Exception {
		int id = server.loginAs("13800000001");
		SetPrice page = open(order(server, id));
		synchronized (server.server.state) {
			((EditText) page.findViewById(R.id.price)).setText("30");
			page.findViewById(R.id.setprice_btn).performClick();
			ServerRule.await(() -> "网络连接超时请稍后重试!".equals(ShadowToast.getTextOfLatestToast()));
		}
		assertTrue(AppContext.locationService instanceof LocationService);
		assertFalse(page.loadingHelper.running);
	}

	@Test
	public void theDialogPlansTheRouteBetweenPickedPlacesAndTheVoicePlays() throws Exception {
		server.loginAs("13800000001");
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];
		ShadowMediaPlayer.setCreateListener((p, shadow) -> player[0] = shadow);
		SetPrice page = open(order(server, 1001));
		page.findViewById(R.id.end_voice_ry).performClick();
		assertEquals(ShadowMediaPlayer.State.STARTED, player[0].getState());

		page.findViewById(R.id.setmoney_moneynum_btn).performClick();
		page.priceDialog.findViewById(R.id.begin).performClick();
		Intent search = shadowOf(page).getNextStartedActivity();
		assertEquals(SearchPlace.class.getName(), search.getComponent().getClassName());
		shadowOf(page).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("placeName", "南坪").putExtra("lat", 29.528).putExtra("lon", 106.564));
		page.priceDialog.findViewById(R.id.end).performClick();
		shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().putExtra("placeName", "解放碑").putExtra("lat", 29.557).putExtra("lon", 106.577));
		assertEquals("解放碑", page.endPlaceView.getText().toString());
		page.priceDialog.findViewById(R.id.calculate_bt).performClick();
		ServerRule.await(() -> ((TextView) page.findViewById(R.id.dialog_alldistance_tv)).getText().toString().endsWith("公里"));
	}
}
