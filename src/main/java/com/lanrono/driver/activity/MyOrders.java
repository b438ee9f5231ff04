/*
 * A screen that pages through the driver's orders. initData reads the status, adds a fixed header
 * row and loads page 1. MyOrdersScrollListener raises pageIndex and calls loadOrders again, and
 * MyOrdersObserver creates or extends the adapter and updates loading and hasMore. Sharing these
 * two flags keeps one page request at a time and stops paging after a short page.
 */
package com.lanrono.driver.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrono.driver.request.RequestJson;
import com.lanrono.driver.ui.OrderAdapter;
import com.lanrono.driver.util.PreferenceUtil;
import com.lanrono.driver.util.RequestSender;
import com.example.aapinche_driver.R;

/**
 * 我的订单："value" 1 为未完成订单，2 为历史订单，按页加载
 */
public class MyOrders extends BaseTitleActivity {

	/**
	 * A reply with fewer than PAGE_SIZE orders is treated as the last page.
	 */
	static final int PAGE_SIZE = 20;

	int status;
	int pageIndex = 1;
	boolean loading;
	boolean hasMore = true;
	ListView listView;
	TextView emptyText;
	OrderAdapter adapter;

	@Override
	public void initView() {
		setContentView(R.layout.myorders);
		handler = new MyOrdersHandler(this);
		setPageName("MyOrders");
	}

	@Override
	public void initData() {
		status = getIntent().getIntExtra("value", 1);
		setTitleBar(status == 1 ? "未完成订单" : "历史订单", null, null);
		listView = (ListView) findViewById(R.id.myorders_list);
		emptyText = (TextView) findViewById(R.id.myorders_empty);
		// OrderAdapter counts one header row before its orders.
		TextView header = new TextView(this);
		header.setText(status == 1 ? "未完成的订单" : "已完成的订单");
		header.setPadding(20, 10, 10, 10);
		// The header is added with isSelectable false and before any adapter is set. It takes list
		// position 0, so each order sits at its adapter index plus one.
		listView.addHeaderView(header, null, false);
		loadOrders();
	}

	@Override
	public void initListener() {
		listView.setOnItemClickListener(new MyOrdersItemClickListener(this));
		listView.setOnScrollListener(new MyOrdersScrollListener(this));
	}

	void loadOrders() {
		// loading is set before sending, so the scroll listener won't start a second request while
		// this one is open. The observer clears it in every callback except onstart.
		loading = true;
		String json = RequestJson.buildPagedStatusJson(
				PreferenceUtil.getString(getApplicationContext(), "mUserKey", (String) null),
				PreferenceUtil.getInt(getApplicationContext(), "mUserId", 0),
				pageIndex, PAGE_SIZE, status);
		new RequestSender().send(context, "getdriverorders", json, new MyOrdersObserver(this));
	}

	void showEmpty() {
		emptyText.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
	}
}
