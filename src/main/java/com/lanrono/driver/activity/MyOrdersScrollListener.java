/*
 * Loads the next page when scrolling stops with the last row visible. This happens only after the
 * first page has built the adapter, while hasMore is true and no request is running.
 */
package com.lanrono.driver.activity;

import android.widget.AbsListView;

/**
 * 滑到最后一行时加载下一页
 */
class MyOrdersScrollListener implements AbsListView.OnScrollListener {
	final MyOrders activity;

	MyOrdersScrollListener(MyOrders activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE && activity.adapter != null && activity.hasMore
				&& !activity.loading && view.getLastVisiblePosition() >= view.getCount() - 1) {
			activity.pageIndex++;
			activity.loadOrders();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
