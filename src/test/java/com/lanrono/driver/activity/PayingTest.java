/*
 * Runs Paying as opened from PayBank's web channel for 50. The page must load the given URL
 * through PayingWebViewClient. The check button shows failure or success from the server's state
 * and flips viewFlipper to child 1, and retry flips back to child 0. A network error keeps the
 * page open with its error. The gateway's return URL closes Paying so that PayBank checks the
 * order.
 */
package com.lanrono.driver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.example.aapinche_driver.R;
import com.lanrono.driver.ServerRule;
import com.lanrono.driver.app.AppConfig;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayingTest {
	@Rule
	public final ServerRule server = new ServerRule();
	private PayBank payBank;
	private Intent intent;
	private Paying paying;

	@Before
	public void openFromPayBank() throws Exception {
		server.loginAs("13800000001");
		payBank = Robolectric.buildActivity(PayBank.class, new Intent().putExtra("money", "50")).setup().get();
		payBank.findViewById(R.id.pay_alipayweb_ry).performClick();
		ServerRule.await(() -> shadowOf(payBank).peekNextStartedActivityForResult() != null);
		intent = shadowOf(payBank).getNextStartedActivityForResult().intent;
		paying = Robolectric.buildActivity(Paying.class, intent).setup().get();
	}

	/**
	 * Clicks check and waits until the flipper shows the result child, 1.
	 */
	private void check() throws Exception {
		paying.findViewById(R.id.pay_check).performClick();
		ServerRule.await(() -> paying.viewFlipper.getDisplayedChild() == 1);
	}

	@Test
	public void thePayPageLoadsAndTheCheckShowsWhatTheServerHolds() throws Exception {
		assertEquals(intent.getStringExtra("url"), shadowOf(paying.webView).getLastLoadedUrl());
		assertTrue(shadowOf(paying.webView).getWebViewClient() instanceof PayingWebViewClient);
		check();
		// The order is still unpaid on the server, so the check fails.
		assertEquals("支付不成功！", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, paying.failLayout.getVisibility());

		// Retry returns to child 0 with the loading view shown.
		paying.findViewById(R.id.aply_again).performClick();
		ServerRule.await(() -> paying.viewFlipper.getDisplayedChild() == 0);
		assertEquals(View.VISIBLE, paying.loadingView.getVisibility());
		// The server pays the order from paystringMode. The next check must then show success and
		// hide the failure layout.
		assertTrue(server.server.payRecharge(Paying.paystringMode.getOrder()));
		check();
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, paying.successLayout.getVisibility());
		assertEquals(View.GONE, paying.failLayout.getVisibility());

		// The feedback button starts Idea and finishes Paying.
		paying.findViewById(R.id.pay_yijian).performClick();
		assertEquals(Idea.class.getName(), shadowOf(paying).getNextStartedActivity().getComponent().getClassName());
		assertTrue(paying.isFinishing());
	}

	@Test
	public void aFailedCheckOrPageLoadStaysOnPayingWithItsError() throws Exception {
		// With the server stopped, the check gives the network error toast and must dismiss its
		// loading dialog.
		server.server.stop();
		paying.findViewById(R.id.pay_check).performClick();
		ServerRule.await(() -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(paying.loadingDialog.isShowing());

		PayingWebViewClient client = (PayingWebViewClient) shadowOf(paying.webView).getWebViewClient();
		// A load error on the pay URL must show errorView and keep the page open.
		client.onReceivedError(paying.webView, -2, "net::ERR_CONNECTION_REFUSED", intent.getStringExtra("url"));
		assertEquals(View.VISIBLE, paying.errorView.getVisibility());
		assertFalse(paying.isFinishing());
	}

	@Test
	public void theGatewaysReturnPageClosesPayingAndPayBankChecksTheOrder() throws Exception {
		PayingWebViewClient client = (PayingWebViewClient) shadowOf(paying.webView).getWebViewClient();
		// An alipays: URL is handed to the system as ACTION_VIEW instead of being loaded.
		client.shouldOverrideUrlLoading(paying.webView, "alipays://platformapi/startapp");
		assertEquals(Intent.ACTION_VIEW, shadowOf(paying).getNextStartedActivity().getAction());
		// The driverpay.do return URL under the map URL finishes Paying.
		client.shouldOverrideUrlLoading(paying.webView, AppConfig.getMapUrl() + "/alipay/wap/driverpay.do");
		assertTrue(paying.isFinishing());

		// Paying returns cancelled with no data. PayBank still asks the server, and because the
		// order is unpaid it shows the payment-error dialog.
		shadowOf(payBank).receiveResult(intent, Activity.RESULT_CANCELED, null);
		ServerRule.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog() != payBank.loadingDialog);
		assertEquals("支付异常", String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
	}
}
