/*
 * Callbacks that XListView fires when a pull-down refresh or a load-more starts.
 */
package com.lanrono.driver.customview;

public interface XListViewListener {

	void onRefresh();

	void onLoadMore();
}
