/*
 * Tests JsonUtil: a server envelope parses into ReturnMode with its Data kept as JSON, which
 * parseList then turns into Order entities, and the socket messages for confirming and cancelling
 * an order name their action and order number.
 */
package com.lanrono.driver.request;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.lanrono.driver.Entity.Order;
import com.lanrono.driver.bean.ReturnMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JsonUtilTest {

	@Test
	public void theEnvelopeKeepsItsDataAsJsonTextAndAListParsesToEntities() {
		ReturnMode mode = JsonUtil.fromJson("{\"Success\":false,\"Msg\":\"AppKey错误\",\"Data\":[{\"ID\":5,\"StartAddress\":\"解放碑\"},{\"ID\":6}],\"Action\":\"108\"}", ReturnMode.class);
		assertEquals(Boolean.FALSE, mode.getSuccess());
		assertEquals("108", mode.getAction());
		// Data is parsed a second time from its JSON text; the envelope's two array items give two
		// Orders, the first keeping its StartAddress.
		List<Order> orders = JsonUtil.parseList(mode.getData().toString(), Order.class);
		assertEquals(2, orders.size());
		assertEquals("解放碑", orders.get(0).getStartAddress());
	}

	@Test
	public void socketMessagesNameTheirActionForTheLongConnection() {
		// The second argument, "42", is the order number, as the cancel message's orderNumber
		// shows.
		assertEquals("confirmorder", JSON.parseObject(JsonUtil.buildConfirmOrderJson("k", "42", 7, 1)).getString("Action"));
		assertEquals("42", JSON.parseObject(JsonUtil.buildCancelOrderJson("k", "42", 7, 1)).getString("orderNumber"));
	}
}
