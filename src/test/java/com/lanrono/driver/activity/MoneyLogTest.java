/*
 * Checks the money log that GetMoney shows through LogAdapter. Rows are grouped by day, and only
 * the first row of each day shows the day header. A record whose time is in another format hides
 * its own header without breaking the headers of the others. The list footer loads further pages
 * until the server has no more records. The row helper flattens a row into "day|type|amount" so
 * the asserts can compare plain strings.
 */
package com.lanrono.driver.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.example.aapinche_driver.R;
import com.lanrono.driver.ServerRule;
import com.lanrono.driver.Entity.Record;
import com.lanrono.driver.app.AppContext;
import com.lanrono.driver.ui.LogAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MoneyLogTest {
	@Rule
	public final ServerRule server = new ServerRule();

	/**
	 * Builds a fresh view for the position from the screen's adapter. It joins the day header, the
	 * type and the amount with "|". A hidden header leaves only the separator, so a second record
	 * on the same day reads like "|type|-5.00".
	 */
	private String row(GetMoney screen, int position) {
		View row = screen.adapter.getView(position, null, screen.logList);
		TextView day = (TextView) row.findViewById(R.id.log_day);
		return (day.getVisibility() == View.VISIBLE ? day.getText() + "|" : "|")
				+ ((TextView) row.findViewById(R.id.log_type)).getText() + "|"
				+ ((TextView) row.findViewById(R.id.money_amount)).getText();
	}

	@Test
	public void aRecordWithAnUnreadableTimeKeepsTheOtherHeadersAndNoRecordsMakeAnEmptyList() {
		List<Record> records = new ArrayList<>();
		// The second time uses dashes and no seconds. The third record falls on the same day as
		// the first, and the fourth falls on a different day.
		for (String time : new String[] { "2025/03/05 10:00:00", "2025-03-05 09:00", "2025/03/05 08:00:00", "2025/03/01 08:00:00" }) {
			Record record = new Record();
			record.setCreateTime(time);
			records.add(record);
		}
		LogAdapter adapter = new LogAdapter(RuntimeEnvironment.getApplication(), records);
		// Position 2 shares its day with the first row, so its header stays hidden even though the
		// unreadable time sits between them.
		assertEquals(View.GONE, adapter.getView(2, null, null).findViewById(R.id.log_day).getVisibility());
		// The record on another day still gets its own header, so the bad time earlier in the list
		// did not break the grouping.
		assertEquals("03月01日", ((TextView) adapter.getView(3, null, null).findViewById(R.id.log_day)).getText().toString());
		// An empty record list yields zero rows rather than an error.
		assertEquals(0, new LogAdapter(RuntimeEnvironment.getApplication(), new ArrayList()).getCount());
	}

	@Test
	public void theWalletListsTheMoneyRecordsByDayAndLoadsMorePages() throws Exception {
		server.loginAs("13800000001");
		// Nine new 5.00 top-ups plus at least one record the server already holds fill the ten
		// rows asserted below.
		for (int i = 0; i < 9; i++) {
			server.post("payaccountmessagemoney", "{\"Key\":\"" + AppContext.getUserKey() + "\",\"user\":1001,\"money\":5}");
		}
		GetMoney screen = Robolectric.buildActivity(GetMoney.class).setup().get();
		// The list is filled off the main thread, so the test waits for the adapter before
		// counting rows.
		ServerRule.await(() -> screen.adapter != null);
		assertEquals(10, screen.adapter.getCount());
		assertEquals("今天|充值信息费|-5.00", row(screen, 0));
		assertEquals("|充值信息费|-5.00", row(screen, 1));
		assertEquals("03月05日|拼车收入|+20.50", row(screen, 9));

		HeaderViewListAdapter list = (HeaderViewListAdapter) screen.logList.getAdapter();
		// The last item of the wrapping HeaderViewListAdapter is the footer, and clicking it
		// requests the next page.
		View more = list.getView(list.getCount() - 1, null, screen.logList);
		more.performClick();
		ServerRule.await(() -> screen.adapter.getCount() == 11);
		assertEquals("03月01日|账户充值|+300.00", row(screen, 10));
		// A second click, once every record has been fetched, must show the no-more-records toast
		// instead of adding rows.
		more.performClick();
		ServerRule.await(() -> "没有更多记录了".equals(ShadowToast.getTextOfLatestToast()));
	}
}
