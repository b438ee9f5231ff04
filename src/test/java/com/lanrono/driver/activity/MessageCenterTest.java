/*
 * Checks the message list against the fake server in ServerRule. It opens MessageCenter from
 * PersonalCenter, then checks unread marks, mark-all-read followed by pull-to-refresh, and paging
 * through the footer. The adapter that the XListView wraps puts one extra row ahead of the
 * messages and a footer at the end, so view positions differ from data positions.
 */
package com.lanrono.driver.activity;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.example.aapinche_driver.R;
import com.lanrono.driver.Entity.Message;
import com.lanrono.driver.ServerRule;
import com.lanrono.driver.customview.XListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {
	@Rule
	public final ServerRule server = new ServerRule();

	private MessageCenter open() {
		PersonalCenter pc = Robolectric.buildActivity(PersonalCenter.class).setup().get();
		return WebPagesTest.next(pc, R.id.personal_center_message, MessageCenter.class);
	}

	/**
	 * Data row i sits at list position i + 1, one past the leading row the list adds.
	 */
	private View row(MessageCenter mc, int i) {
		return mc.listView.getAdapter().getView(i + 1, null, mc.listView);
	}

	@Test
	public void listsTheMessagesAndMarksThemAllRead() throws Exception {
		server.loginAs("13800000001");
		MessageCenter mc = open();
		ServerRule.await(() -> mc.adapter != null);
		// Three seeded messages, newest first.
		assertEquals(3, mc.adapter.getCount());
		View newest = row(mc, 0);
		assertEquals("本周拼车奖励已发放到您的账户。", ((TextView) newest.findViewById(R.id.msg_title)).getText().toString());
		assertEquals("2015-03-09", ((TextView) newest.findViewById(R.id.msg_time)).getText().toString());
		// The unread icon is visible on the newest message and invisible on the third.
		assertEquals(View.VISIBLE, newest.findViewById(R.id.msg_ico).getVisibility());
		assertEquals(View.INVISIBLE, row(mc, 2).findViewById(R.id.msg_ico).getVisibility());

		mc.markAllReadView.performClick();
		ServerRule.await(() -> "已全部标为已读".equals(ShadowToast.getTextOfLatestToast()));
		// Pull-to-refresh reloads the list. Idling 2 seconds lets its delayed work run before the
		// read state is checked.
		pull(mc.listView);
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		ServerRule.await(() -> mc.adapter.getCount() == 3 && ((Message) mc.adapter.getItem(0)).isIsRead());
		assertEquals(View.INVISIBLE, row(mc, 0).findViewById(R.id.msg_ico).getVisibility());
	}

	@Test
	public void loadMoreAppendsTheNextPageAndAnEmptyPageOnlySaysSo() throws Exception {
		// Nine added messages plus the three seeded make 12. The first page shows 10, one
		// load-more adds 2 and sets page to 2, and a second load-more finds nothing and only shows
		// a toast.
		int id = server.loginAs("13800000001");
		for (int i = 0; i < 9; i++) {
			server.server.addMessage(id, "消息" + i);
		}
		MessageCenter mc = open();
		ServerRule.await(() -> mc.adapter != null);
		assertEquals(10, mc.adapter.getCount());
		// The footer is the last position of the wrapping adapter; clicking it loads the next
		// page.
		View footer = mc.listView.getAdapter().getView(mc.listView.getAdapter().getCount() - 1, null, mc.listView);
		footer.performClick();
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		ServerRule.await(() -> mc.adapter.getCount() == 12);
		assertEquals(2, mc.page);

		footer.performClick();
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		ServerRule.await(() -> "无最新数据".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(12, mc.adapter.getCount());
	}

	/**
	 * Simulates a pull: down at the top, a move 400 pixels down, then up. The distance is meant to
	 * be far enough for the list to refresh on release.
	 */
	static void pull(XListView list) {
		list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		list.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 0, 400, 0));
		list.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 0, 400, 0));
	}
}
