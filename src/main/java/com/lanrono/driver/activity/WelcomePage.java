/*
 * First-run introduction: a ViewPager of four inflated layouts, with four indicator images that
 * updatePageSelects lights one at a time. onCreate dims the system bars where supported, builds
 * the pages and marks the first run as done in preferences. kaishi moves on to Login and closes
 * this screen.
 */
package com.lanrono.driver.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrono.driver.util.PreferenceUtil;
import com.example.aapinche_driver.R;

import java.util.ArrayList;
import java.util.List;

public class WelcomePage extends Activity {

	private ViewPager viewPager;
	private static int pageIndex = 0;
	private ImageView pageSelect0;
	private ImageView pageSelect1;
	private ImageView pageSelect2;
	private ImageView pageSelect3;
	Context context;
	int currentPage = 0;
	int scrollCount = 0;

	/**
	 * @Title: initPageSelects
	 * @Description: 初始化面板切换器
	 */
	private void initPageSelects() {
		// This must run after setContentView, because the indicators are looked up in the
		// viewpager layout.
		pageSelect0 = ((ImageView) findViewById(R.id.page0_select));
		pageSelect1 = ((ImageView) findViewById(R.id.page1_select));
		pageSelect2 = ((ImageView) findViewById(R.id.page2_select));
		pageSelect3 = ((ImageView) findViewById(R.id.page3_select));
	}

	/**
	 * @Title: updatePageSelects
	 * @Description: 更新面板切换器
	 */
	public void updatePageSelects(int i) {
		// All four indicators are reset first, so at most one is highlighted afterwards. An index
		// outside 0 to 3 leaves all of them in the plain style.
		pageSelect0.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.board_layout));
		pageSelect1.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.board_layout));
		pageSelect2.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.board_layout));
		pageSelect3.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.board_layout));
		switch (i) {
		case 0:
			pageSelect0.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.viewpage_select_layout));
			break;
		case 1:
			pageSelect1.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.viewpage_select_layout));
			break;
		case 2:
			pageSelect2.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.viewpage_select_layout));
			break;
		case 3:
			pageSelect3.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.viewpage_select_layout));
			break;
		}
	}

	/** 开始点击事件 */
	public void kaishi(View v) {
		// Opens Login and finishes this screen, so pressing back does not return to the
		// introduction.
		Intent intent = new Intent();
		intent.setClass(this, Login.class);
		startActivity(intent);
		this.finish();
	}

	/**
	 * @Title: onCreate
	 * @Description:oncreate方法
	 */
	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 系统版本大于 API 14 时，将系统栏设为低调模式
		try {
			int currentapiversion = android.os.Build.VERSION.SDK_INT;
			// The comparison is strict, so the flag is applied from API 15 onward and not on API
			// 14 itself.
			if (currentapiversion > Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				android.view.WindowManager.LayoutParams lp = getWindow()
						.getAttributes();
				// Low-profile mode dims the system bars rather than hiding them.
				lp.systemUiVisibility = android.view.View.SYSTEM_UI_FLAG_LOW_PROFILE;
				getWindow().setAttributes(lp);
			}
		} catch (Exception e) {
			// A failure here only skips the dimming; the rest of the screen is still built.
			e.printStackTrace();
		}
		// The layout must be set before initPageSelects and the ViewPager lookup below, since both
		// search it.
		setContentView(R.layout.viewpager);
		context = this;
		initPageSelects();
		viewPager = (ViewPager) findViewById(R.id.course_viewpager);
		viewPager.setOnPageChangeListener(new WelcomePageChangeListener(this));
		// The first-run flag is cleared as soon as the introduction opens, not when start is
		// tapped, so leaving early still counts as seen.
		PreferenceUtil.putBoolean(this, "isFirstRun", false);

		LayoutInflater liv = LayoutInflater.from(this);
		View view1 = liv.inflate(R.layout.firsrt_page_1, null);
		View view2 = liv.inflate(R.layout.firsrt_page_2, null);
		View view3 = liv.inflate(R.layout.firsrt_page_3, null);
		View view4 = liv.inflate(R.layout.firsrt_page_4, null);
		RelativeLayout welllay = (RelativeLayout) view4
				.findViewById(R.id.wellcom);
		TextView imkaishi = (TextView) view4.findViewById(R.id.im_kaishi);
		// Only the last page's start text is made visible and given a click listener.
		imkaishi.setVisibility(View.VISIBLE);
		imkaishi.setOnClickListener(new WelcomePageClickListener(this));
		// Views are added in page order, first to fourth, and the adapter gets them as one list.
		List<View> views = new ArrayList<View>();
		views.add(view1);
		views.add(view2);
		views.add(view3);
		views.add(view4);
		WelcomePagerAdapter adapter = new WelcomePagerAdapter(this, views);
		viewPager.setAdapter(adapter);
	}
}
