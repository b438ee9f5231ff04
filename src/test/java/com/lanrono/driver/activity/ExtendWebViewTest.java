/*
 * Robolectric tests of the promotion web screen. open builds the screen with type 1 after a login.
 * The tests reach the page through the screen's static webView. They drive its WebViewClient by
 * hand to check how share, phone and page links are handled, and how a reported share reaches the
 * server.
 */
package com.lanrono.driver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.aapinche_driver.R;
import com.lanrono.driver.ServerRule;
import com.lanrono.driver.app.AppConfig;
import com.lanrono.driver.ui.ShareDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class ExtendWebViewTest {
	@Rule
	public final ServerRule server = new ServerRule();

	private ExtendWebView open() {
		return Robolectric.buildActivity(ExtendWebView.class, new Intent().putExtra("type", 1)).setup().get();
	}

	@Test
	public void promotionPageWithThePhoneAndItsLinks() throws Exception {
		server.loginAs("13800000001");
		ExtendWebView extend = open();
		ShadowWebView web = shadowOf(ExtendWebView.webView);
		String url = web.getLastLoadedUrl();
		// The URL carries the logged-in phone and the type extra.
		assertEquals(AppConfig.getMapUrl() + "/recommend.html?phone=13800000001&type=1", url);
		assertEquals("推广赚钱", ((TextView) extend.findViewById(R.id.title_tv)).getText().toString());

		// The share link is taken from the page's HTML, fetched through WebPagesTest.page.
		Matcher share = Pattern.compile("href=\"(http://aapinchesharedriver[^\"]*)\"").matcher(WebPagesTest.page(url));
		assertTrue(share.find());
		WebView view = ExtendWebView.webView;
		// Share links are consumed: true is returned, a ShareDialog opens, and the loaded URL
		// stays the same.
		assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(view, share.group(1)));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof ShareDialog && dialog.isShowing());
		assertEquals(url, web.getLastLoadedUrl());
		assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(view, "http://aapinchesharedriver/"));
		// A second share link while the dialog is showing opens no new dialog.
		assertEquals(dialog, ShadowDialog.getLatestDialog());

		// A tel link becomes a dial intent for the same number instead of a page load.
		web.getWebViewClient().shouldOverrideUrlLoading(view, "tel:4000000000");
		Intent dial = shadowOf(extend).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:4000000000", dial.getDataString());

		extend.findViewById(R.id.title_connect_tv).performClick();
		assertEquals(AppConfig.getMapUrl() + "/role.html", web.getLastLoadedUrl());
	}

	@Test
	public void aSentShareIsReportedThroughTheSettingAndThePageReloads() throws Exception {
		server.loginAs("13800000001");
		open();
		// Reports a WeChat share directly; once the server accepts it, the page reloads exactly
		// once.
		ExtendWebView.reportWeChatShare();
		ServerRule.await(() -> shadowOf(ExtendWebView.webView).getReloadInvocations() == 1);
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		// The first driver record's share count must read 1.
		assertEquals(1, server.server.state.drivers.getJSONObject(0).getIntValue("Shares"));
	}
}
