/*
 * JUnit rule shared by the app tests. before starts a fresh DriverServer for every test. Tests
 * then log in and post through it, or wait on the Robolectric main looper with await. after first
 * cancels the app's client requests, then stops the server, then releases the push alias, in that
 * order.
 */
package com.lanrono.driver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanrono.driver.net.NetManager;
import com.lanrono.driver.util.PreferenceUtil;
import com.lanrono.stub.DriverServer;
import com.igexin.sdk.PushManager;
import com.loopj.android.http.AsyncHttpClient;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Runs the server stand-in around a test; logs a seeded driver in and waits for the app's replies. */
public class ServerRule extends ExternalResource {
	/**
	 * Set only in before, so it is null until the rule has started; tests read its state records
	 * through it.
	 */
	public DriverServer server;

	@Override
	protected void before() throws Throwable {
		server = DriverServer.start();
	}

	/**
	 * The app's requests still under way are cancelled first: the HTTP client retries a cut one,
	 * and it would reach the next test's server with this test's key and log that test out. The
	 * push alias is let go too, or a later test's pushes would reach this test's app.
	 */
	@Override
	protected void after() {
		try {
			// NetManager keeps its client in a private field, so reflection reaches it; a renamed
			// field surfaces as an IllegalStateException that fails the test.
			Field client = NetManager.class.getDeclaredField("client");
			client.setAccessible(true);
			((AsyncHttpClient) client.get(NetManager.getInstance())).cancelAllRequests(true);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		server.stop();
		PushManager.getInstance().unBindAlias(null, PushManager.getBoundAlias());
	}

	/** Logs the driver in on the server (password 123456) and stores the key and id as the app does. */
	public int loginAs(String phone) throws Exception {
		JSONObject data = post("login", "{\"mobile\":\"" + phone + "\",\"password\":\"123456\"}").getJSONObject("Data");
		// Stored under the same preference keys the app uses, so screens built afterwards run as
		// this driver.
		PreferenceUtil.putString(RuntimeEnvironment.getApplication(), "mUserKey", data.getString("Key"));
		PreferenceUtil.putInt(RuntimeEnvironment.getApplication(), "mUserId", data.getIntValue("Id"));
		PreferenceUtil.putString(RuntimeEnvironment.getApplication(), "phone", phone);
		return data.getIntValue("Id");
	}

	/** Sends an action to the server directly, as another client would. */
	public JSONObject post(String action, String json) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl + "/driver/" + action).openConnection();
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/json");
		try (OutputStream out = c.getOutputStream()) {
			out.write(json.getBytes(StandardCharsets.UTF_8));
		}
		// getInputStream throws on an HTTP error status, so a failing action surfaces as an
		// IOException rather than as a parsed body.
		try (InputStream in = c.getInputStream()) {
			return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
	}

	/** Runs the main looper, the clock going on, until the condition holds; fails after thirty seconds. */
	public static void await(BooleanSupplier condition) throws InterruptedException {
		await(condition, 20);
	}

	/** The same with the clock standing, so that no timer of the screen runs before the reply is in. */
	public static void awaitReply(BooleanSupplier condition) throws InterruptedException {
		await(condition, 0);
	}

	private static void await(BooleanSupplier condition, long stepMillis) throws InterruptedException {
		// Each round advances the looper by stepMillis of simulated time, then sleeps 20 ms of
		// real time so HTTP threads can deliver replies. 1500 rounds of 20 ms make thirty seconds;
		// with step 20 the screen's clock also moves about thirty seconds.
		for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
			ShadowLooper.idleMainLooper(stepMillis, TimeUnit.MILLISECONDS);
			Thread.sleep(20);
		}
		// The condition is checked once more after the loop, so one that turns true on the final
		// round still passes.
		if (!condition.getAsBoolean()) {
			throw new AssertionError("condition not reached in time");
		}
	}
}
