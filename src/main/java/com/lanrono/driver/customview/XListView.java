/*
 * Extends ListView with a header whose height follows a downward pull at the top of the list, and
 * a footer row that starts a load-more when tapped or when the list is dragged up at its end.
 * onTouchEvent drives both: move events resize the header through setHeaderHeight, and the up
 * event decides whether to start a refresh or a load. The refreshing and loading flags keep each
 * callback from firing again until the screen calls stopRefresh or stopLoadMore.
 */
package com.lanrono.driver.customview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView with pull-down refresh (a header that grows while pulled at the top) and load-more
 * (a footer, tapped or pulled up at the end). The listener hears onRefresh/onLoadMore; the
 * screen ends them with stopRefresh/stopLoadMore.
 */
public class XListView extends ListView implements View.OnClickListener {
	private final LinearLayout headerView;
	private final TextView headerHint;
	private final TextView headerTime;
	private final TextView footerView;
	/**
	 * Pull distance in pixels that the header must pass to arm a refresh: 60dp, so 120 px at
	 * density 2.
	 */
	private final int refreshHeight;
	private XListViewListener listener;
	private boolean pullLoadEnable;
	private boolean refreshing;
	private boolean loading;
	private int headerHeight;
	private float lastY = -1;
	/**
	 * Sum of raw finger movement since ACTION_DOWN; it is negative when the finger moved up.
	 */
	private float pulled;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		refreshHeight = (int) (60 * density);

		headerView = new LinearLayout(context);
		headerView.setOrientation(LinearLayout.VERTICAL);
		headerView.setGravity(Gravity.CENTER);
		headerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
		headerHint = new TextView(context);
		headerHint.setText("下拉刷新");
		headerHint.setTextColor(Color.parseColor("#666666"));
		headerView.addView(headerHint);
		headerTime = new TextView(context);
		headerTime.setTextSize(12);
		headerTime.setTextColor(Color.parseColor("#999999"));
		headerView.addView(headerTime);
		addHeaderView(headerView, null, false);

		footerView = new TextView(context);
		footerView.setGravity(Gravity.CENTER);
		footerView.setPadding(0, (int) (12 * density), 0, (int) (12 * density));
		footerView.setTextColor(Color.parseColor("#666666"));
		footerView.setText("查看更多");
		footerView.setVisibility(View.GONE);
		footerView.setOnClickListener(this);
		addFooterView(footerView, null, false);
	}

	public void setXListViewListener(XListViewListener listener) {
		this.listener = listener;
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		footerView.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	public void stopRefresh() {
		refreshing = false;
		headerHint.setText("下拉刷新");
		setHeaderHeight(0);
	}

	public void stopLoadMore() {
		loading = false;
		footerView.setText("查看更多");
	}

	public void setRefreshTime(String time) {
		headerTime.setText(time);
	}

	@Override
	public void onClick(View v) {
		startLoadMore();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			pulled = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			// lastY is -1 when no gesture is tracked, such as after the last up event, so
			// measuring starts here and the first delta is 0.
			if (lastY == -1) {
				lastY = ev.getRawY();
			}
			float delta = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			pulled += delta;
			// At the top of the list, an open header follows the finger both ways, but a closed
			// one opens only on a downward move.
			if (getFirstVisiblePosition() == 0 && (headerHeight > 0 || delta > 0)) {
				// The header grows at 1/1.8 of finger travel, so a 90 px drag adds 50 px.
				setHeaderHeight((int) (headerHeight + delta / 1.8f));
				if (!refreshing) {
					headerHint.setText(headerHeight > refreshHeight ? "松开刷新数据" : "下拉刷新");
				}
				// Keeps the header row pinned to the top, and returning true stops ListView from
				// also scrolling on this move.
				setSelection(0);
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			lastY = -1;
			if (getFirstVisiblePosition() == 0 && headerHeight > 0) {
				// Releasing past the threshold starts a refresh only once; the header then rests
				// at refreshHeight while refreshing and collapses to 0 otherwise.
				if (headerHeight > refreshHeight && !refreshing) {
					refreshing = true;
					headerHint.setText("正在刷新...");
					if (listener != null) {
						listener.onRefresh();
					}
				}
				setHeaderHeight(refreshing ? refreshHeight : 0);
			} else if (getLastVisiblePosition() == getCount() - 1 && pulled < -refreshHeight) {
				startLoadMore();
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	private void startLoadMore() {
		// Repeated taps or pulls call onLoadMore only once until stopLoadMore clears loading.
		if (!pullLoadEnable || loading) {
			return;
		}
		loading = true;
		footerView.setText("正在加载...");
		if (listener != null) {
			listener.onLoadMore();
		}
	}

	private void setHeaderHeight(int height) {
		// Negative heights from an upward drag are clamped to 0, and setting the params again
		// makes the list lay the header out anew.
		headerHeight = Math.max(height, 0);
		ViewGroup.LayoutParams params = headerView.getLayoutParams();
		params.height = headerHeight;
		headerView.setLayoutParams(params);
	}
}
