/*
 * Tests pages that are web views: each must load its expected URL, and where checked, the page at
 * that URL has the expected title. page fetches a URL over the network and title pulls its title
 * tag. web reaches a WebView's shadow, and next taps a row, checks which class it launched and
 * builds that activity.
 */
package com.lanrono.driver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.aapinche_driver.R;
import com.lanrono.driver.ServerRule;
import com.lanrono.driver.app.AppConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
	@Rule
	public final ServerRule server = new ServerRule();

	/**
	 * Reads the whole response body as UTF-8, so the URL must be reachable from the test JVM.
	 */
	static String page(String url) throws Exception {
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	static String title(String url) throws Exception {
		// The first title tag on a single line is matched. If there is none, the assertion fails
		// and shows the URL.
		Matcher m = Pattern.compile("<title>(.*)</title>").matcher(page(url));
		assertTrue(url, m.find());
		return m.group(1);
	}

	static ShadowWebView web(Activity a, int id) {
		return shadowOf((WebView) a.findViewById(id));
	}

	/**
	 * Fails on a launch of the wrong class before building it, so a test never goes on with the
	 * wrong screen.
	 */
	static <T extends Activity> T next(Activity from, int row, Class<T> type) {
		from.findViewById(row).performClick();
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	@Test
	public void settingsPagesLoadFromTheMapUrl() throws Exception {
		server.loginAs("13800000001");
		SettingMoreActivity more = Robolectric.buildActivity(SettingMoreActivity.class).setup().get();
		String about = web(next(more, R.id.about_us, AboutActivity.class), R.id.webview).getLastLoadedUrl();
		// The about page's URL is built on AppConfig.getMapUrl() with the app=true query.
		assertEquals(AppConfig.getMapUrl() + "/more/about.aspx?app=true", about);
		assertEquals("关于我们", title(about));
		String punish = web(next(more, R.id.chengfa, ChengFa.class), R.id.webview).getLastLoadedUrl();
		assertEquals(AppConfig.getMapUrl() + "/vip/punish.html", punish);
		UserAgreement agreement = next(more, R.id.user_agreement, UserAgreement.class);
		assertEquals("用户协议", title(web(agreement, R.id.webview).getLastLoadedUrl()));
	}

	@Test
	public void carPageLoadsTheUrlTheServerGivesAndBackWalksItsHistory() throws Exception {
		int id = server.loginAs("13800000001");
		PersonalCenter pc = Robolectric.buildActivity(PersonalCenter.class).setup().get();
		CarWebView car = next(pc, R.id.personal_center_carpool, CarWebView.class);
		ShadowWebView web = web(car, R.id.car_webview);
		// The car page gets its URL from the server asynchronously, so the test polls until a load
		// happens.
		ServerRule.await(() -> web.getLastLoadedUrl() != null);
		assertEquals(server.server.baseUrl + "/pinche.html?user=" + id, web.getLastLoadedUrl());
		// Robolectric does not call the chrome client itself, so the test passes the fetched title
		// in to check that it sets the page title.
		web.getWebChromeClient().onReceivedTitle(car.webView, title(web.getLastLoadedUrl()));
		assertEquals("我的拼车", car.titleText.getText().toString());

		// ShadowWebView keeps history only through pushEntryToHistory. The two pushes give two
		// entries, so the first back can go back.
		web.pushEntryToHistory(web.getLastLoadedUrl());
		web.getWebViewClient().shouldOverrideUrlLoading(car.webView, AppConfig.getMapUrl() + "/vip/punish.html");
		web.pushEntryToHistory(web.getLastLoadedUrl());
		// With history to return to, back calls goBack once and stays open. The second back, with
		// nothing behind it, finishes the page.
		car.back(null);
		assertEquals(1, web.getGoBackInvocations());
		assertEquals(server.server.baseUrl + "/pinche.html?user=" + id, car.webView.copyBackForwardList().getCurrentItem().getUrl());
		assertFalse(car.isFinishing());
		car.back(null);
		assertTrue(car.isFinishing());
	}

	@Test
	public void promotionPageIsTheAwardPageForType1AndTheDownloadPageOtherwise() throws Exception {
		server.loginAs("13800000001");
		PersonalCenter pc = Robolectric.buildActivity(PersonalCenter.class).setup().get();
		TuiGuang award = next(pc, R.id.personal_center_tuiguang, TuiGuang.class);
		assertEquals(AppConfig.getMapUrl() + "/service/award.html", web(award, R.id.webview).getLastLoadedUrl());
		// Any type other than 1 gives the download page; type 2 is used here.
		TuiGuang download = Robolectric.buildActivity(TuiGuang.class, new Intent().putExtra("type", 2)).setup().get();
		assertEquals(AppConfig.getMapUrl() + "/download.aspx?isApp=true", web(download, R.id.webview).getLastLoadedUrl());
		assertEquals("下载", title(web(download, R.id.webview).getLastLoadedUrl()));
	}

	@Test
	public void setPriceHelpOpensTheInfoFeePage() throws Exception {
		server.loginAs("13800000001");
		// Level 100 with an empty name makes RegisterMembers load the info fee page.
		Intent help = new Intent().putExtra("level", 100).putExtra("name", "");
		RegisterMembers members = Robolectric.buildActivity(RegisterMembers.class, help).setup().get();
		String url = web(members, R.id.web_info).getLastLoadedUrl();
		assertEquals(AppConfig.getMapUrl() + "/service/money.html", url);
		assertEquals("信息费说明", title(url));
	}
}
