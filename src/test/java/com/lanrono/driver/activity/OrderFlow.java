/*
 * Base class for the order tests. Before each test the driver logs in, st points at the server's
 * state, push is initialized and the location is fixed. After each test the MessageClient line is
 * closed. The helpers push orders, build the Key/user JSON prefix, form a commute trip, open
 * MyOrders, confirm dialogs, click views by their text and drain started activities.
 */
package com.lanrono.driver.activity;

import static org.robolectric.Shadows.shadowOf;
import android.app.Activity;
import android.content.*;
import android.view.*;
import android.widget.TextView;
import com.alibaba.fastjson.JSONArray;
import com.igexin.sdk.PushManager;
import com.lanrono.driver.ServerRule;
import com.lanrono.driver.app.AppContext;
import com.lanrono.driver.request.MessageClient;
import com.lanrono.driver.server.MessageService;
import com.lanrono.driver.ui.OrderNavigator;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import java.util.*;

/** Shared by the order tests: the server stand-in, driver 1001 bound for pushes, orders reaching the app. */
@RunWith(RobolectricTestRunner.class)
public abstract class OrderFlow {
	@Rule
	public final ServerRule server = new ServerRule();
	/**
	 * Driver id returned by loginAs; orders are pushed to it.
	 */
	int id;
	com.lanrono.stub.DriverState st;

	@Before
	public void driver() throws Exception {
		id = server.loginAs("13800000001");
		st = server.server.state;
		// resultCallbacks is static, so callbacks left by an earlier test are cleared first.
		OrderNavigator.resultCallbacks.clear();
		PushManager.getInstance().initialize(RuntimeEnvironment.getApplication()); // as HomePageOne does: binds the alias
		// Runs whatever the push initialization posted to the main looper before the test begins.
		ShadowLooper.idleMainLooper();
		// Every media source reports a 2000 ms duration and no preparation delay, so players can
		// prepare.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(2000, 0));
		// Fixed coordinates for code that reads the location from AppContext.
		AppContext.latitude = "29.50";
		AppContext.longitude = "106.50";
	}

	@After
	public void closeLine() {
		// locationService is static and would outlive the test, so it is closed and cleared.
		if (AppContext.locationService != null) {
			AppContext.locationService.close();
			AppContext.locationService = null;
		}
	}

	void online() throws Exception {
		// Creating MessageService and a MessageClient opens the line. The wait ends once the
		// server sees this driver connected.
		Robolectric.buildService(MessageService.class).create();
		AppContext.locationService = new MessageClient();
		ServerRule.await(() -> server.server.isConnected(id));
	}

	/**
	 * Starts from EndAddress and Money 45 and overrides them with alternating key/value pairs. For
	 * example, order(id, "IsBaoXian", 1) adds one field. An odd count of fields throws. Returns
	 * the id the server gives the new order.
	 */
	int order(int driver, Object... fields) {
		Map<String, Object> o = new HashMap<>();
		o.put("EndAddress", "重庆北站");
		o.put("Money", 45);
		for (int i = 0; i < fields.length; i += 2) {
			o.put((String) fields[i], fields[i + 1]);
		}
		return server.server.pushNewOrder(driver, o);
	}

	String key() {
		// Returns an unclosed JSON prefix holding the first driver's Key and user 1001. Callers
		// append fields and the closing brace, as in key() + "}".
		return "{\"Key\":\"" + st.drivers.getJSONObject(0).getString("Key") + "\",\"user\":1001";
	}

	int[] trip(int seats) throws Exception {
		// The seat count is set first so that pushing demand 2001 forms a trip. The ids of the
		// open orders are then returned in the server's order.
		st.drivers.getJSONObject(0).getJSONObject("Car").put("SeatNum", seats);
		server.post("tuisongchengkedriverhave", key() + ",\"demandID\":2001}");
		JSONArray open = server.post("getdriverorders", key() + ",\"status\":1}").getJSONArray("Data");
		return open.stream().mapToInt(o -> ((com.alibaba.fastjson.JSONObject) o).getIntValue("ID")).toArray();
	}

	/** MyOrders with "value" 1 (open orders) or 2 (history), its first page shown. */
	static MyOrders myOrders(int value) throws Exception {
		MyOrders list = Robolectric.buildActivity(MyOrders.class, new Intent().putExtra("value", value)).setup().get();
		// The adapter is set off the main thread. Idling afterwards lays out the rows that tests
		// reach with getChildAt.
		ServerRule.await(() -> list.adapter != null);
		ShadowLooper.idleMainLooper();
		return list;
	}

	static void confirm() {
		// Clicks the positive button of the latest alert dialog, then runs the work the click
		// posted.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Searches depth-first and clicks the first TextView whose text matches exactly. Returns false
	 * if none is found.
	 */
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

	static List<String> started(Activity a) {
		List<String> names = new ArrayList<>();
		// Empties the queue of started activities and returns their class names in start order.
		for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) {
			names.add(i.getComponent().getClassName());
		}
		return names;
	}
}
