/*
 * Opens Order_detail from rows of MyOrders. History orders must show each passenger's review
 * state. A commute order must list every passenger of its trip. The head image must be reset when
 * a recycled row's passenger has none.
 */
package com.lanrono.driver.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import com.example.aapinche_driver.R;
import android.view.View;
import android.widget.ImageView;
import com.lanrono.driver.Entity.Waitpay;
import com.lanrono.driver.ServerRule;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

public class Order_detailTest extends OrderFlow {

	/**
	 * Clicks the row and builds Order_detail from the intent MyOrders started. It then waits for
	 * the list adapter and idles so the rows are ready.
	 */
	private static Order_detail detailOfRow(MyOrders list, int row) throws Exception {
		list.listView.performItemClick(list.listView.getChildAt(row), row, row);
		Order_detail page = Robolectric.buildActivity(Order_detail.class, shadowOf(list).getNextStartedActivity()).setup().get();
		ServerRule.await(() -> page.listView.getAdapter() != null);
		ShadowLooper.idleMainLooper();
		return page;
	}

	@Test
	public void aHistoryOrderOpensItsPassengersWithTheirReviewState() throws Exception {
		MyOrders list = myOrders(2);
		assertEquals("已关闭", text(list, R.id.order_state));
		// Rows 1 and 2 of history open an unreviewed and a reviewed order of the server's data.
		assertEquals("未评价", text(detailOfRow(list, 1), R.id.waitingpayadapter_comment));
		assertEquals("已评价", text(detailOfRow(list, 2), R.id.waitingpayadapter_comment));
	}

	@Test
	public void aCommuteOrderOpensEveryPassengerOfItsTrip() throws Exception {
		trip(4);
		Order_detail page = detailOfRow(myOrders(1), 1);
		// Both passengers of the trip are listed under the one order.
		assertEquals(2, page.listView.getAdapter().getCount());
		View row = page.listView.getAdapter().getView(0, null, page.listView);
		ImageView head = row.findViewById(R.id.adapter_head);
		// Setting a non-default image first makes the reset on the reused row observable.
		head.setImageResource(R.drawable.icon); // the first passenger's loaded head
		((Waitpay) page.orderItems.get(1)).setPassengerHead(null);
		page.listView.getAdapter().getView(1, row, page.listView);
		assertEquals(R.drawable.homepage_head, shadowOf(head.getDrawable()).getCreatedFromResId());
	}
}
