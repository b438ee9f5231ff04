package com.lanrono.driver.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.content.Intent;
import com.example.aapinche_driver.R;
import com.lanrono.driver.ServerRule;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

public class Order_detailTest extends OrderFlow {

	private static String reviewOfRow(MyOrders list, int row) throws Exception {
		list.listView.performItemClick(list.listView.getChildAt(row), row, row);
		Order_detail page = Robolectric.buildActivity(Order_detail.class, shadowOf(list).getNextStartedActivity()).setup().get();
		ServerRule.await(() -> page.listView.getAdapter() != null);
		ShadowLooper.idleMainLooper();
		return text(page, R.id.waitingpayadapter_comment);
	}

	@Test
	public void aHistoryOrderOpensItsPassengersWithTheirReviewState() throws Exception {
		MyOrders list = Robolectric.buildActivity(MyOrders.class, new Intent().putExtra("value", 2)).setup().get();
		ServerRule.await(() -> list.adapter != null);
		ShadowLooper.idleMainLooper();
		assertEquals("已评价", reviewOfRow(list, 1));
		assertEquals("未评价", reviewOfRow(list, 2));
	}
}
