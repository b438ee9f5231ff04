package com.lanrono.driver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.aapinche_driver.R;
import com.lanrono.driver.ServerRule;
import com.lanrono.driver.app.AppContext;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BalanceChargeTest {
	@Rule
	public final ServerRule server = new ServerRule();

	private JSONObject info() throws Exception {
		return server.post("getdriverinfo", "{\"Key\":\"" + AppContext.getUserKey() + "\",\"user\":1001}").getJSONObject("Data");
	}

	@Test
	public void aWholeAmountWithinTheBalanceIsPaidFromItAndClosesTheScreen() throws Exception {
		server.loginAs("13800000001");
		BalanceCharge charge = Robolectric.buildActivity(BalanceCharge.class, new Intent()).setup().get();
		TextView balance = (TextView) charge.findViewById(R.id.balancecharge_money);
		// The balance text comes from the server, so the test waits until it shows 320.50.
		ServerRule.await(() -> "现有余额320.50（元）".equals(balance.getText().toString()));
		EditText amount = (EditText) charge.findViewById(R.id.balancecharge_edit);
		assertFalse(charge.okButton.isEnabled());
		amount.setText("2.5");
		// The button stays off while the field is empty and also for 2.5, which is a fractional
		// amount.
		assertFalse(charge.okButton.isEnabled());

		amount.setText("400");
		// 400 exceeds the 320.50 balance: the loading dialog closes, the screen does not finish,
		// and the server balance stays unchanged.
		charge.okButton.performClick();
		ServerRule.await(() -> !charge.loadingDialog.isShowing());
		assertFalse(charge.isFinishing());
		assertEquals(320.5, info().getDoubleValue("Balance"), 0.001);

		amount.setText("20");
		charge.okButton.performClick();
		ServerRule.await(charge::isFinishing);
		assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
		// A payment of 20 leaves 320.5 − 20 = 300.5, and afterwards MessageMoney must stand at 70.
		assertEquals(300.5, info().getDoubleValue("Balance"), 0.001);
		assertEquals(70, info().getDoubleValue("MessageMoney"), 0.001);
	}
}
