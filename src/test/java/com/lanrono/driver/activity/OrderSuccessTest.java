/*
 * Follows a commute trip on OrderSuccess. A third demand is cloned in, every order of the trip is
 * paid and travel is started. The screen must then list three passengers and show the total. The
 * icons must move when the gallery selection changes. The test also marks a pick-up and ends the
 * trip with State 5 on the server.
 */
package com.lanrono.driver.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.view.View;
import android.widget.ImageView;
import com.alibaba.fastjson.JSONObject;
import com.example.aapinche_driver.R;
import com.lanrono.driver.ServerRule;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.*;

public class OrderSuccessTest extends OrderFlow {

	@Test
	public void theTripShowsItsPassengersMarksPickUpsAndEnds() throws Exception {
		// Cloning the first demand with new ids gives trip() a third passenger.
		JSONObject third = (JSONObject) st.demands.getJSONObject(0).clone();
		st.demands.add(third.fluentPut("ID", 5005).fluentPut("PassengerID", 9005));
		for (int child : trip(4)) {
			server.server.passengerPays(child, 1);
		}
		server.post("driverclickstartravel", key() + "}");
		OrderSuccess page = Robolectric.buildActivity(OrderSuccess.class).setup().get();
		ServerRule.await(() -> page.galleryAdapter != null);
		assertEquals(3, page.listView.getAdapter().getCount());
		assertEquals("55", page.workPrice.getText().toString());
		assertEquals(R.drawable.man3_ico, (int) page.iconList.get(0));
		View row = page.galleryAdapter.getView(0, null, page.gallery);
		ImageView head = row.findViewById(R.id.adapter_head1);
		// A non-default image is set first so the later reset to homepage_head can be seen on the
		// reused view.
		head.setImageResource(R.drawable.icon); // the first passenger's loaded head
		// Passenger 1 has no head, so binding it into the recycled row must show the default head,
		// not the previous passenger's.
		page.passengerList.get(1).setPassengerHead(null);
		page.galleryAdapter.getView(1, row, page.gallery);
		assertEquals(R.drawable.homepage_head, shadowOf(head.getDrawable()).getCreatedFromResId());

		// Moving the selection to 1 must put man3_ico there and location_ico back on position 0.
		page.gallery.setSelection(1);
		ShadowLooper.idleMainLooper();
		assertEquals(R.drawable.man3_ico, (int) page.iconList.get(1));
		assertEquals(R.drawable.location_ico, (int) page.iconList.get(0));

		page.galleryAdapter.getView(0, null, page.gallery).findViewById(R.id.gallery_adapter_arrive).performClick();
		// After the server answers, the first passenger's status becomes 1.
		ServerRule.await(() -> page.passengerList.get(0).getStatue() == 1);

		page.findViewById(R.id.titlebar_rigth_tv).performClick();
		// Ending the trip opens a dialog whose confirm button is found by its text.
		assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
		ServerRule.await(page::isFinishing);
		// The server's seventh order belongs to this trip and must end in State 5.
		assertEquals(5, st.orders.getJSONObject(6).getIntValue("State"));
	}
}
