/*
 * Robolectric tests of the driver's long connection, run against the stub driver server behind
 * ServerRule. New-order and payment pushes must show PushOrderDialog, open SetPrice, and play and
 * release their sounds; the connect reply, an empty connect result and a re-init must open the
 * running order's screen; PinCheService must post its notification, send the location on each
 * heartbeat, recreate a connection that stopped replying, and follow the network going and coming
 * back. Before each test the shared statics are reset, the driver logs in and MessageService is
 * created; connect() and then startPinCheService() bring up the rest in that order.
 */
package com.lanrono.driver.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.example.aapinche_driver.R;
import com.lanrono.android.cofig.ConfigReader;
import com.lanrono.driver.Entity.Order;
import com.lanrono.driver.ServerRule;
import com.lanrono.driver.activity.GetCaseSuccess;
import com.lanrono.driver.activity.HomePageOne;
import com.lanrono.driver.activity.SetPrice;
import com.lanrono.driver.app.AppContext;
import com.lanrono.driver.bean.PushMode;
import com.lanrono.driver.request.MessageClient;
import com.lanrono.driver.request.ConnectManager;
import com.lanrono.driver.request.JsonUtil;
import com.lanrono.driver.request.MessageCenter;
import com.lanrono.driver.request.OrderManager;
import com.lanrono.driver.constant.StatusCode;
import com.lanrono.driver.ui.PushOrderDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MessageServiceTest {
	@Rule
	public final ServerRule server = new ServerRule();
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void start() throws Exception {
		// These statics survive from one test to the next, so each is reset here; without it a
		// test would see the previous test's home page, listeners, connection or order status.
		HomePageOne.instance = null;
		MessageCenter.listeners.clear();
		MessageClient.activities.clear();
		AppContext.locationService = null;
		OrderManager.getInstance().setStatus(StatusCode.NONE);
		// Every media source gets a 100 ms duration and no preparation delay, so the shadow
		// players can prepare, play and finish.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
		server.loginAs("13800000001");
		Robolectric.buildService(MessageService.class).create();
	}

	private int newOrder() {
		Map<String, Object> order = new HashMap<>();
		order.put("StartAddress", "南坪万达广场");
		order.put("EndAddress", "江北机场");
		// Pushes the order to driver 1001 through the stub server and returns its id.
		return server.server.pushNewOrder(1001, order);
	}

	private void connect() throws Exception {
		// An existing client is kept, so calling connect() again does not open a second
		// connection; the wait ends once the server counts driver 1001 as connected.
		if (AppContext.locationService == null) {
			AppContext.locationService = new MessageClient();
		}
		ServerRule.await(() -> server.server.isConnected(1001));
	}

	private void startPinCheService() throws Exception {
		connect();
		// PinCheService starts only after the connection has replied, so the heartbeat tests begin
		// from a replied state that they then check or clear.
		ServerRule.await(() -> MessageCenter.replied);
		Robolectric.buildService(PinCheService.class).create();
	}

	private Intent started(String extra) throws Exception {
		Intent[] found = new Intent[1];
		// Each poll takes the next started activity off the queue, so intents without the extra
		// are consumed and skipped while the array keeps a match across polls; with one intent
		// lacking "mode" queued before one that has it, the first poll finds nothing and the
		// second returns the latter.
		ServerRule.await(() -> {
			Intent next = shadowOf(app).getNextStartedActivity();
			found[0] = next != null && next.hasExtra(extra) ? next : found[0];
			return found[0] != null;
		});
		return found[0];
	}

	@Test
	public void aNewOrderOnTheHomePageShowsThePopupThatOpensSetPrice() throws Exception {
		HomePageOne home = Robolectric.buildActivity(HomePageOne.class).setup().get();
		connect();
		int id = newOrder();
		ServerRule.await(() -> PushOrderDialog.getInstance(home).isShowing());
		ListView list = home.findViewById(R.id.homepage_one_list_bg);
		server.server.acceptOrder(id, 1003); // 110: the home list gets the taken order
		ServerRule.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
		// Child 0 of the dialog's content is the order's TextView, whose text joins the start and
		// end addresses with 到; clicking it opens SetPrice with that order's PushMode.
		TextView order = (TextView) ((ViewGroup) PushOrderDialog.getInstance(home).findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("南坪万达广场到江北机场", order.getText().toString());
		order.performClick();
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(SetPrice.class.getName(), next.getComponent().getClassName());
		assertEquals(id, ((PushMode) next.getSerializableExtra("mode")).getID());
	}

	@Test
	public void theConnectReplyAndAReInitOpenTheRunningOrder() throws Exception {
		int id = newOrder();
		// The order is taken by this driver before it connects, so the connect reply itself must
		// open GetCaseSuccess.
		server.server.acceptOrder(id, 1001);
		connect();
		assertEquals(GetCaseSuccess.class.getName(), started("mode").getComponent().getClassName());
		lateLocationOnADroppedConnection();
		// After the late location, a re-init from the server opens the order again, this time with
		// value 1 and an Order carrying the same id.
		server.server.reinit(1001);
		Intent next = started("mode");
		assertEquals(1, next.getIntExtra("value", 0));
		assertEquals(id, ((Order) next.getSerializableExtra("mode")).getID());
	}

	/** A location that arrives on a connection the app has since dropped; the pushes stay on the app's own. */
	private static void lateLocationOnADroppedConnection() throws Exception {
		// Opens a second socket to the same host and socket port the app reads from ConfigReader;
		// the message ends in a newline, and reading one reply line makes sure the server handled
		// it before the socket closes.
		try (Socket dropped = new Socket(ConfigReader.read("host"), Integer.parseInt(ConfigReader.read("socket.port")))) {
			dropped.getOutputStream().write((JsonUtil.buildLocationJson(AppContext.getUserKey(), 1001, "106.5", "29.5") + "\n")
					.getBytes(StandardCharsets.UTF_8));
			new BufferedReader(new InputStreamReader(dropped.getInputStream(), StandardCharsets.UTF_8)).readLine();
		}
	}

	@Test
	public void aPaymentPlaysTheSoundOfItsPayType() throws Exception {
		List<ShadowMediaPlayer> players = new ArrayList<>();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		connect();
		// The same body, with status 1 and demandID 2001, is posted to both endpoints; the first
		// order getdriverorders returns is the one the passenger then pays with pay type 2, which
		// must start the cashpayment sound.
		String key = "{\"Key\":\"" + AppContext.getUserKey() + "\",\"status\":1,\"demandID\":2001}";
		server.post("tuisongchengkedriverhave", key);
		server.server.passengerPays(server.post("getdriverorders", key).getJSONArray("Data").getJSONObject(0).getIntValue("ID"), 2);
		ServerRule.await(() -> players.stream().anyMatch(p -> p.getSourceResId() == R.raw.cashpayment && p.getState() == State.STARTED));
	}

	@Test
	public void anEmptyConnectReplyAsksForTheDriverStateAgain() throws Exception {
		server.server.acceptOrder(newOrder(), 1001);
		// An empty connect reply carries no state, so ConnectManager must ask the server again;
		// the order taken above then opens with value 1.
		new ConnectManager(app, "", null).handleConnectResult();
		assertEquals(1, started("mode").getIntExtra("value", 0));
	}

	@Test
	public void theNewOrderSoundIsReleasedWhenItEnds() throws Exception {
		List<ShadowMediaPlayer> players = new ArrayList<>();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		connect();
		newOrder();
		// END is the state a released player reaches, so this waits for the new-order sound to be
		// released, not just stopped.
		ServerRule.await(() -> players.stream().anyMatch(p -> p.getSourceResId() == R.raw.global && p.getState() == State.END));
	}

	@Test
	public void theServiceWaitsForOrdersAndTheHeartbeatSendsTheLocation() throws Exception {
		startPinCheService();
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Notification 100's tap intent must open HomePageOne with value "10".
		Intent tap = shadowOf(shadowOf(nm).getNotification(100).contentIntent).getSavedIntent();
		assertEquals(HomePageOne.class.getName(), tap.getComponent().getClassName());
		assertEquals("10", tap.getStringExtra("value"));
		AppContext.latitude = "29.5301";
		AppContext.longitude = "106.5668";
		// One second of looper time is enough for a heartbeat to run; it sends the coordinates set
		// above, which the server records as the driver's Lat.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		ServerRule.await(() -> server.server.state.drivers.getJSONObject(0).getDoubleValue("Lat") == 29.5301);
		ServerRule.await(() -> MessageCenter.replied);
	}

	@Test
	public void aHeartbeatWithoutAReplyRecreatesTheConnection() throws Exception {
		startPinCheService();
		MessageClient old = AppContext.locationService;
		// Clearing replied makes the next heartbeat see no reply, so it must replace the
		// MessageClient, and the new connection must reply again.
		MessageCenter.replied = false;
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertNotSame(old, AppContext.locationService);
		ServerRule.await(() -> MessageCenter.replied);
	}

	@Test
	public void losingTheNetworkStopsTheConnectionAndRegainingItReconnects() throws Exception {
		startPinCheService();
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		// The shadow then reports no active network and the connectivity broadcast tells the app,
		// which drops its client and closes the connection.
		shadowOf(cm).setActiveNetworkInfo(null);
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		ShadowLooper.idleMainLooper();
		assertNull(AppContext.locationService);
		ServerRule.await(() -> !server.server.isConnected(1001));
		// No broadcast is sent when the network returns; the reconnect comes from work run during
		// the one second of looper time.
		shadowOf(cm).setActiveNetworkInfo(network);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		ServerRule.await(() -> server.server.isConnected(1001));
	}
}
