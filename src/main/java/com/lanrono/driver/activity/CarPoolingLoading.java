/*
 * Shows a loading screen built around a LoadingCircleView. initView sets the layout, makes
 * loadingHandler the inherited handler and records the page in AppContext.currentPage. initData
 * binds the views, sizes the circle to the screen and schedules a TravelStateRequest five seconds
 * later. onDestroy releases the circle and cancels that task.
 */
package com.lanrono.driver.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrono.driver.Entity.RegisterDriverInfo;
import com.lanrono.driver.app.AppContext;
import com.lanrono.driver.net.NetManager;
import com.lanrono.driver.view.LoadingCircleView;
import com.example.aapinche_driver.R;

import java.util.ArrayList;
import java.util.List;

public class CarPoolingLoading extends BaseTitleActivity implements
		View.OnClickListener {
	ImageView iconView;
	TextView textView;
	RelativeLayout circleLayout;
	private LoadingCircleView circleView;
	Animation loadingAnim;

	RegisterDriverInfo registerInfo = new RegisterDriverInfo();
	List list = new ArrayList();
	LinearLayout bgLayout;
	LinearLayout bgLayout1;
	RelativeLayout layout;
	private Handler timeoutHandler;
	private Runnable timeoutTask;

	/**
	 * Created with the activity, so initView can install it as the inherited handler and initData
	 * can pass it to the circle.
	 */
	Handler loadingHandler = new CarPoolingLoadingHandler(this);
	NetManager.JSONObserver routeObserver = new TravelStateObserver(this);
	NetManager.JSONObserver orderObserver = new DemandLoadObserver(this);

	/**
	 * Converts dp to pixels using the display density, rounding to the nearest pixel: 72 dp at
	 * density 1.5 gives 108.0 + 0.5, truncated to 108.
	 */
	public int dp2px(float dpValue) {
		final float scale = getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
	@Override
	public void initView() {

		this.setContentView(R.layout.carpoolingloading);
		// loadingHandler is shared through the inherited handler field, so messages sent there reach
		// this screen.
		handler = loadingHandler;

		AppContext.currentPage = "CarPoolingLoading";
		
	}

	@Override
	public void initData() {
		TextView rightButton = (TextView) this.findViewById(R.id.title_right);
		 
		bgLayout = (LinearLayout) this.findViewById(R.id.carpoolingloading_bg);
		bgLayout1 = (LinearLayout) this
				.findViewById(R.id.carpoolingloading_bg1);
		circleView = new LoadingCircleView(context);
		circleLayout = (RelativeLayout) this.findViewById(R.id.carpoolingloading_circle_ly);
		layout = (RelativeLayout) this
				.findViewById(R.id.carpoolingloading_layout);
		iconView = (ImageView) this.findViewById(R.id.carpoolingloading_icon);
		textView = (TextView) this.findViewById(R.id.carpoolingloading_text);
		RelativeLayout backLayout = (RelativeLayout) this
				.findViewById(R.id.carpoolingloading_back);
		backLayout.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		 
		// The circle is set up even when its container is missing; it is then simply not shown.
		if(circleLayout!=null)
			circleLayout.addView(circleView);
		// The circle gets the full screen width and the height minus 72 dp, so 1920 - 108 = 1812
		// px at density 1.5.
		circleView.setup(getWindowManager().getDefaultDisplay().getWidth(),getWindowManager().getDefaultDisplay().getHeight() - dp2px(72), loadingHandler);

		loadingAnim = AnimationUtils.loadAnimation(this, R.anim.loadingview);

		timeoutHandler = new Handler();

		timeoutTask = new TravelStateRequest(this);
		// The request runs once, five seconds after setup.
		timeoutHandler.postDelayed(timeoutTask, 5000);
	}

	@Override
	public void initListener() {

	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.carpoolingloading_back:
			finish();
			break;
		case R.id.title_right:
			Intent intent = new Intent(this,SetRoute.class);
			startActivity(intent);
			break;
		}
	}

	 
 
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (circleView != null)
			circleView.release();
		// Cancelling the pending task stops it from running after the screen is gone.
		// timeoutHandler is set in initData, so this assumes initData has run.
		timeoutHandler.removeCallbacks(timeoutTask);
	}

 
}
