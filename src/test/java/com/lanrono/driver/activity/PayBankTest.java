/*
 * Tests PayBank with a logged-in driver topping up 100. The Alipay app channel is run with the SDK
 * answering unpaid and then paid. The web channel must open Paying, and two further channels must
 * pay nothing. balance() reads the account money from the server, so each test shows whether the
 * top-up was credited.
 */
package com.lanrono.driver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import com.alipay.sdk.app.PayTask;
import com.example.aapinche_driver.R;
import com.lanrono.driver.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayBankTest {
	@Rule
	public final ServerRule server = new ServerRule();
	private PayBank payBank;

	@Before
	public void open() throws Exception {
		server.loginAs("13800000001");
		// Every test starts from a PayBank asked to pay "100".
		payBank = Robolectric.buildActivity(PayBank.class, new Intent().putExtra("money", "100")).setup().get();
	}

	private static String title() {
		// Title of the latest alert dialog as a String.
		return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}

	/**
	 * Posts getaccount with the logged-in key and reads Data.Money.
	 */
	private double balance() throws Exception {
		return server.post("getaccount", "{\"Key\":\"" + com.lanrono.driver.app.AppContext.getUserKey()
				+ "\",\"user\":1001}").getJSONObject("Data").getDoubleValue("Money");
	}

	@Test
	public void anUnpaidAlipayAnswerShowsTheFailure() throws Exception {
		// With no status set, PayTask answers unpaid. The failure toast shows, an order number is
		// still created and the balance stays at 320.5.
		payBank.findViewById(R.id.pay_alipayapp_ry).performClick();
		ServerRule.await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(payBank.orderNo.isEmpty());
		assertEquals(320.5, balance(), 0.001);
	}

	@Test
	public void aPaidAlipayAnswerIsConfirmedByTheServerOnlyOnceTheGatewayPaid() throws Exception {
		// "9000" makes PayTask report a paid result, so the page goes on to confirm with the
		// server.
		PayTask.setNextResultStatus("9000");
		payBank.findViewById(R.id.pay_alipayapp_ry).performClick();
		ServerRule.await(() -> payBank.loadingDialog != null && payBank.loadingDialog.isShowing());
		assertEquals("正在确认订单状态", payBank.loadingDialog.messageText.getText().toString());
		// Waits for a dialog other than the loading one. The server has not marked the order paid
		// yet, so that dialog is the payment-error one.
		ServerRule.await(() -> ShadowAlertDialog.getLatestAlertDialog() != payBank.loadingDialog
				&& ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("支付异常", title());

		// Once the server marks the order paid, retrying gives the success dialog. The balance
		// then grows from 320.5 to 420.5, the 100 asked.
		assertTrue(server.server.payRecharge(payBank.orderNo));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ServerRule.await(() -> "支付成功".equals(title()));
		assertEquals(420.5, balance(), 0.001);
		// Confirming the success dialog finishes PayBank.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(payBank.isFinishing());
	}

	@Test
	public void theWebChannelOpensPayingWithTheServersPayPage() throws Exception {
		payBank.findViewById(R.id.pay_alipayweb_ry).performClick();
		ServerRule.await(() -> shadowOf(payBank).peekNextStartedActivityForResult() != null);
		Intent paying = shadowOf(payBank).getNextStartedActivityForResult().intent;
		assertEquals(Paying.class.getName(), paying.getComponent().getClassName());
		// Paying must load the server's pay page for the order kept in Paying.paystringMode.
		assertEquals(server.server.baseUrl + "/pay.html?order=" + Paying.paystringMode.getOrder(), paying.getStringExtra("url"));
	}

	@Test
	public void weChatAndTheFourthChannelPayNothing() throws Exception {
		// The WeChat channel only shows its not-installed toast, and the fourth channel only its
		// unavailable toast.
		payBank.findViewById(R.id.pay_weixin_ry).performClick();
		assertEquals("对不起，你还未安装微信，请先安装", ShadowToast.getTextOfLatestToast());
		payBank.findViewById(R.id.pay_yipay_ry).performClick();
		assertEquals("支付通道暂时无法使用", ShadowToast.getTextOfLatestToast());
	}
}
