/*
 * Checks the feedback screen Idea against the fake server in ServerRule. One test reaches it from
 * the settings page and submits text. The other reaches it from the payment page and checks both
 * refusal paths. Results are read from the server's own state rather than the screen.
 */
package com.lanrono.driver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.example.aapinche_driver.R;
import com.lanrono.driver.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IdeaTest {
	@Rule
	public final ServerRule server = new ServerRule();

	private Idea open() {
		SettingMoreActivity more = Robolectric.buildActivity(SettingMoreActivity.class).setup().get();
		more.findViewById(R.id.idea).performClick();
		return Robolectric.buildActivity(Idea.class, shadowOf(more).getNextStartedActivity()).setup().get();
	}

	/**
	 * Reads the first driver's stored suggestions straight from the fake server state.
	 */
	private JSONArray suggestions() {
		return server.server.state.drivers.getJSONObject(0).getJSONArray("Suggestions");
	}

	@Test
	public void theTextGoesAsASuggestionAndTheScreenCloses() throws Exception {
		server.loginAs("13800000001");
		Idea idea = open();
		((EditText) idea.findViewById(R.id.idea_content)).setText("希望增加夜间模式");
		idea.findViewById(R.id.submit).performClick();
		ServerRule.await(idea::isFinishing);
		assertEquals("希望增加夜间模式", suggestions().getJSONObject(0).getString("Content"));
		// The suggestion is stored with UserType 1.
		assertEquals(1, suggestions().getJSONObject(0).getIntValue("UserType"));
	}

	@Test
	public void emptyTextIsRefusedHereAndBlankTextByTheServer() throws Exception {
		server.loginAs("13800000001");
		// The payment page's feedback button starts Idea and finishes Paying at once.
		Paying paying = Robolectric.buildActivity(Paying.class, new Intent().putExtra("url", server.server.baseUrl + "/pay.html")).setup().get();
		paying.findViewById(R.id.pay_yijian).performClick();
		assertTrue(paying.isFinishing());
		Idea idea = Robolectric.buildActivity(Idea.class, shadowOf(paying).getNextStartedActivity()).setup().get();
		idea.findViewById(R.id.submit).performClick();
		// Empty text is refused locally. The toast appears after idling, and no progress dialog is
		// ever created.
		ShadowLooper.idleMainLooper();
		assertEquals("建议内容不能为空", ShadowToast.getTextOfLatestToast());
		assertTrue(idea.progressDialog == null);

		((EditText) idea.findViewById(R.id.idea_content)).setText("   ");
		idea.findViewById(R.id.submit).performClick();
		ServerRule.await(() -> "请输入您的意见".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(idea.isFinishing());
		assertFalse(idea.progressDialog.isShowing());
		assertTrue(suggestions().isEmpty());
	}
}
