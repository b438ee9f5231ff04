/*
 * Robolectric tests of the rules screen that the personal centre opens. Each row or level item
 * starts another screen. The test builds that screen from the started intent through
 * WebPagesTest's helpers. It then checks the page URL that was loaded and the title that is shown.
 */
package com.lanrono.driver.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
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

@RunWith(RobolectricTestRunner.class)
public class DriverInfoRuleItemTest {
	@Rule
	public final ServerRule server = new ServerRule();

	@Test
	public void ruleRowsOpenTheTwoRulePagesTitledFromThePage() throws Exception {
		server.loginAs("13800000001");
		PersonalCenter pc = Robolectric.buildActivity(PersonalCenter.class).setup().get();
		DriverInfoRuleItem rules = WebPagesTest.next(pc, R.id.personal_center_rule, DriverInfoRuleItem.class);
		// Rows, paths and titles are parallel arrays, so index i of each belongs together.
		int[] rows = { R.id.user_info_item_one_ry, R.id.user_info_item_two_ry };
		String[] paths = { "/vip/reward.html", "/vip/reason.html" };
		String[] titles = { "奖励记录", "等级说明" };
		for (int i = 0; i < 2; i++) {
			BaseWebView page = WebPagesTest.next(rules, rows[i], BaseWebView.class);
			ShadowWebView web = WebPagesTest.web(page, R.id.car_webview);
			assertEquals(AppConfig.getMapUrl() + paths[i], web.getLastLoadedUrl());
			// The page's title is handed to the chrome client as a loaded page would report it,
			// and the screen must then show it in its title bar.
			web.getWebChromeClient().onReceivedTitle((WebView) page.findViewById(R.id.car_webview), WebPagesTest.title(web.getLastLoadedUrl()));
			assertEquals(titles[i], ((TextView) page.findViewById(R.id.title_tv)).getText().toString());
		}
	}

	@Test
	public void theLevelListShowsTheServersLevelsAndOpensTheirPages() throws Exception {
		server.loginAs("13800000001");
		PersonalCenter pc = Robolectric.buildActivity(PersonalCenter.class).setup().get();
		DriverInfoRuleItem rules = WebPagesTest.next(pc, R.id.personal_center_rule, DriverInfoRuleItem.class);
		ListView list = rules.levelList;
		// Levels come from the server, so the adapter is present only after the reply.
		ServerRule.await(() -> list.getAdapter() != null);
		assertEquals(5, list.getAdapter().getCount());
		// A row is built straight from the adapter so that its name, level title and title layout
		// can be inspected.
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("新手司机", ((TextView) first.findViewById(R.id.t1)).getText().toString());
		assertEquals("入门级", ((TextView) first.findViewById(R.id.item_level_title_tv)).getText().toString());
		assertEquals(View.VISIBLE, first.findViewById(R.id.item_level_title_ly).getVisibility());

		// Clicking position 2 opens the member screen for 银牌司机, which loads vip2.html.
		list.performItemClick(null, 2, 2);
		RegisterMembers page = Robolectric.buildActivity(RegisterMembers.class, shadowOf(rules).getNextStartedActivity()).setup().get();
		assertEquals("银牌司机", ((TextView) page.findViewById(R.id.huiyuanName)).getText().toString());
		String url = WebPagesTest.web(page, R.id.web_info).getLastLoadedUrl();
		assertEquals(AppConfig.getMapUrl() + "/vip/vip2.html", url);
	}
}
