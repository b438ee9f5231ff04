/*
 * Serves a fixed list of pre-built views to the welcome ViewPager; each page's key object is its
 * view.
 */
package com.lanrono.driver.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

class WelcomePagerAdapter extends PagerAdapter {
	final WelcomePage welcomePage;
	private final List pageViews;

	WelcomePagerAdapter(WelcomePage welcomePage, List pageViews) {
		this.welcomePage = welcomePage;
		this.pageViews = pageViews;
	}

	@Override
	public int getCount() {
		return pageViews.size();
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView((View) this.pageViews.get(position));
		return this.pageViews.get(position);
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) pageViews.get(position));
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
