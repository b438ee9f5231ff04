package com.lanrono.driver.activity;

import static org.junit.Assert.*;

import com.alibaba.fastjson.JSONObject;
import com.example.aapinche_driver.R;
import com.lanrono.driver.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class OrderSuccessTest {
	@Rule
	public final ServerRule server = new ServerRule();

	@Test
	public void theTripShowsItsPassengersMarksPickUpsAndEnds() throws Exception {
		JSONObject third = (JSONObject) server.server.state.demands.getJSONObject(0).clone();
		server.server.state.demands.add(third.fluentPut("ID", 5005).fluentPut("PassengerID", 9005).fluentPut("Phone", "13900000005"));
		for (int child : WaitingPayTest.trip(server, 4)) {
			server.server.passengerPays(child, 1);
		}
		server.post("driverclickstartravel", "{\"Key\":\"" + server.server.state.drivers.getJSONObject(0).getString("Key") + "\"}");
		OrderSuccess page = Robolectric.buildActivity(OrderSuccess.class).setup().get();
		ServerRule.await(() -> page.orderInfo != null);
		assertEquals(3, page.listView.getAdapter().getCount());
		assertEquals("55", page.workPrice.getText().toString());
		assertEquals("6.2km", page.workDistance.getText().toString());
		assertEquals(3, page.pointList.size());
		assertEquals(R.drawable.man3_ico, (int) page.iconList.get(0));

		page.gallery.setSelection(1);
		ShadowLooper.idleMainLooper();
		assertEquals(1, page.highlightIndex);
		assertEquals(R.drawable.man3_ico, (int) page.iconList.get(1));
		assertEquals(R.drawable.location_ico, (int) page.iconList.get(0));

		page.orderInfo.getView(0, null, page.gallery).findViewById(R.id.gallery_adapter_arrive).performClick();
		ServerRule.await(() -> page.passengerList.get(0).getStatue() == 1);

		WaitingPayTest.push(page, "10015");
		ServerRule.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		assertTrue(WaitingPayTest.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "乘客已付款\n共40元"));

		page.findViewById(R.id.titlebar_rigth_tv).performClick();
		assertTrue(WaitingPayTest.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
		ServerRule.await(page::isFinishing);
		assertEquals(5, server.server.state.orders.getJSONObject(server.server.state.orders.size() - 1).getIntValue("State"));
	}
}
