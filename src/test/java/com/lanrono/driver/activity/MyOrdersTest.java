package com.lanrono.driver.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.example.aapinche_driver.R;
import com.lanrono.driver.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {
	@Rule
	public final ServerRule server = new ServerRule();

	/** An order of driver 1001 the passenger picked (open, insured, with a voice clip). */
	private int open() throws Exception {
		int id = server.loginAs("13800000001");
		Map<String, Object> o = new HashMap<>();
		o.put("StartAddress", "南坪万达广场");
		o.put("Money", 45);
		o.put("IsBaoXian", 1);
		o.put("VoiceFile", server.server.baseUrl + "/service/agreement.html");
		int orderId = server.server.pushNewOrder(id, o);
		server.server.acceptOrder(orderId, id);
		return orderId;
	}

	@Test
	public void openOrdersShowTheirStatePlayTheVoiceLinkTheInsuranceAndArrive() throws Exception {
		int orderId = open();
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(2000, 0));
		MyOrders page = Robolectric.buildActivity(MyOrders.class, new Intent().putExtra("value", 1)).setup().get();
		ServerRule.await(() -> page.adapter != null);
		ShadowLooper.idleMainLooper();
		View row = page.listView.getChildAt(1);
		assertEquals("进行中", CarPoolingLoadingTest.text(page, R.id.order_state));
		assertEquals("￥45.0", CarPoolingLoadingTest.text(page, R.id.workcarpooling_price));

		row.findViewById(R.id.voice).performClick();
		ServerRule.await(() -> {
			int icon = shadowOf(row.findViewById(R.id.voice_ico).getBackground()).getCreatedFromResId();
			return icon == R.drawable.laba_1 || icon == R.drawable.laba_2;
		});

		row.findViewById(R.id.apply_insurance).performClick();
		Intent weiYue = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(orderId, weiYue.getIntExtra("orderID", 0));

		row.findViewById(R.id.order_item_over).performClick();
		ServerRule.await(() -> page.adapter.getCount() == 0);
		assertTrue(server.server.state.orders.getJSONObject(server.server.state.orders.size() - 1).getBooleanValue("IsDaoDa"));
	}

	@Test
	public void theInsuranceClaimNeedsAValidEmail() throws Exception {
		int orderId = open();
		WeiYue page = Robolectric.buildActivity(WeiYue.class, new Intent().putExtra("orderID", orderId)).setup().get();
		ServerRule.await(() -> page.pending);
		assertEquals("BX" + orderId, page.policyNumView.getText().toString());
		page.applyButton.performClick();
		assertEquals("请填写邮箱信息！", ShadowToast.getTextOfLatestToast());
		((EditText) page.findViewById(R.id.youxiang)).setText("zhang@");
		page.applyButton.performClick();
		assertEquals("请输入正确的邮箱格式！", ShadowToast.getTextOfLatestToast());
		((EditText) page.findViewById(R.id.youxiang)).setText("zhang@example.com");
		page.applyButton.performClick();
		ServerRule.await(page::isFinishing);
		assertEquals("申请提交成功！", ShadowToast.getTextOfLatestToast());
	}
}
