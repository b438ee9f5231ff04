package com.lanrono.driver.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.example.aapinche_driver.R;
import com.lanrono.driver.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class Order_detailTest {
	@Rule
	public final ServerRule server = new ServerRule();

	private String reviewOfRow(MyOrders list, int row) throws Exception {
		list.listView.performItemClick(list.listView.getChildAt(row), row, row);
		Intent i = shadowOf(list).getNextStartedActivity();
		Order_detail page = Robolectric.buildActivity(Order_detail.class, i).setup().get();
		ServerRule.await(() -> page.listView.getAdapter() != null);
		ShadowLooper.idleMainLooper();
		return CarPoolingLoadingTest.text(page, R.id.waitingpayadapter_comment);
	}

	@Test
	public void aHistoryOrderOpensItsPassengersWithTheirReviewState() throws Exception {
		server.loginAs("13800000001");
		MyOrders list = Robolectric.buildActivity(MyOrders.class, new Intent().putExtra("value", 2)).setup().get();
		ServerRule.await(() -> list.adapter != null);
		ShadowLooper.idleMainLooper();
		assertEquals("已评价", reviewOfRow(list, 1));
		assertEquals("未评价", reviewOfRow(list, 2));
	}
}
