/*
 * Tests RequestSender.send against the stub server: a login request reports onstart before its
 * JSON reply reaches success, and a refused connection reaches failure with the network message.
 * The observer appends each callback's name, or the failure message, to events in call order, and
 * keeps the JSON reply for the checks.
 */
package com.lanrono.driver.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.lanrono.driver.ServerRule;
import com.lanrono.driver.net.NetManager;
import com.lanrono.driver.request.RequestJson;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RequestSenderTest {
	@Rule
	public final ServerRule server = new ServerRule();

	/**
	 * Entries keep call order, so the first one shows which callback ran first.
	 */
	private final List<String> events = new ArrayList<String>();
	private JSONObject reply;

	private final NetManager.JSONObserver observer = new NetManager.JSONObserver() {
		public void onstart() {
			events.add("start");
		}

		public void success(String text) {
			events.add("text");
		}

		public void success(JSONObject json) {
			reply = json;
			events.add("json");
		}

		public void failure(String msg) {
			events.add(msg);
		}
	};

	@Test
	public void aReplyReachesSuccessAfterOnstart() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		new RequestSender().send(app, "login", RequestJson.buildLoginJson("13800000001", "123456", app), observer);
		// The test waits until success(JSONObject) has stored the reply before checking the order
		// of events.
		ServerRule.await(() -> reply != null);
		assertEquals("start", events.get(0));
		assertTrue(reply.getBoolean("Success"));
		// A successful login's Data carries a non-empty Key.
		assertTrue(reply.getJSONObject("Data").getString("Key").length() > 0);
	}

	@Test
	public void aRefusedConnectionReachesFailureWithTheNetworkMessage() throws Exception {
		// With the server stopped the connection is refused, and failure must receive the network
		// message.
		server.server.stop();
		Application app = RuntimeEnvironment.getApplication();
		new RequestSender().send(app, "login", RequestJson.buildLoginJson("13800000001", "123456", app), observer);
		ServerRule.await(() -> events.contains("网络异常，请稍后重试"));
		// A newly started server replaces the stopped one in the rule.
		server.server = com.lanrono.stub.DriverServer.start();
	}
}
