/*
 * Shows a paged message list. onCreate binds the views, then requests the current page through
 * RequestSender's "messages" call, with replies going to MessageCenterObserver. Pull-to-refresh
 * and load-more post MessageCenterReloadRunnable and MessageCenterLoadMoreRunnable after 2 s on
 * loadHandler. The "mark all read" view sends "readmessages" with MessageCenterStatusObserver.
 */
package com.lanrono.driver.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.lanrono.driver.app.AppContext;
import com.lanrono.driver.customview.XListView;
import com.lanrono.driver.customview.XListViewListener;
import com.lanrono.driver.net.NetManager;
import com.lanrono.driver.request.RequestJson;
import com.lanrono.driver.ui.MessageAdapter;
import com.lanrono.driver.util.PreferenceUtil;
import com.lanrono.driver.util.RequestSender;
import com.example.aapinche_driver.R;

import java.util.Date;
import java.util.List;

public class MessageCenter extends BaseTitleActivity implements
		XListViewListener {
	/**
	 * Page number passed to loadMessages; it starts at 1.
	 */
	int page = 1;
	XListView listView;
	TextView markAllReadView;
	MessageAdapter adapter;
	TextView emptyView;
	private Handler loadHandler;
	private NetManager.JSONObserver observer;

	List messages;

	/**
	 * Sends a "messages" request using the key and id from AppContext. observer comes from
	 * initViews, so that must run first.
	 */
	void loadMessages(int page) {

		RequestSender requestSender = new RequestSender();
		String result = RequestJson.buildPageJson(
				AppContext.getUserKey(), AppContext.getDriverId(), page);
		requestSender.send(context, "messages", result,
				observer);
	}

	private void initViews() {
		emptyView = (TextView) findViewById(R.id.nodata);
		listView = (XListView) findViewById(R.id.message_list);
		markAllReadView = (TextView) findViewById(R.id.all_has_read);
		markAllReadView.setOnClickListener(new MessageCenterClickListener(this));
		listView.setXListViewListener(this);
		// Turns on pull-up loading, so the list can call onLoadMore as well as onRefresh.
		listView.setPullLoadEnable(true);
		// Both list callbacks post to this handler, so initViews must run before the list can call
		// them.
		loadHandler = new Handler();
		observer = new MessageCenterObserver(this);
	}

	/**
	 * Stops both the refresh and the load-more indicators, whichever was active, and stamps the
	 * header with the current time in locale format.
	 */
	final void onLoadFinished() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(new Date().toLocaleString());
	}

	final void markAllRead() {
		MessageCenterStatusObserver requestObserver = new MessageCenterStatusObserver(
				this);
		RequestSender requestSender = new RequestSender();
		// Uses the key and id stored in preferences (defaults null and 0), whereas loadMessages
		// reads them from AppContext.
		String result = RequestJson.buildUserKeyJson(
				PreferenceUtil.getString(context, "mUserKey", null),
				PreferenceUtil.getInt(context, "mUserId", 0));
		requestSender.send(context, "readmessages",
				result, requestObserver);
	}

	@Override
	public void initView() {
	}

	@Override
	public void initData() {
	}

	@Override
	public void initListener() {

	}

	@Override
	public void onRefresh() {
		Runnable runnable = new MessageCenterReloadRunnable(this);
		loadHandler.postDelayed(runnable, 2000);
	}

	@Override
	public void onLoadMore() {
		loadHandler.postDelayed(new MessageCenterLoadMoreRunnable(this), 2000);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_center);
		setPageName("MessageCenter");
		// Must run before loadMessages, which needs observer.
		initViews();
		loadMessages(page);
	}

}
