/*
 * Lets the driver enter and submit a price for the order carried in the "mode" intent extra,
 * acting as the SetPriceView that SetPricePresenter fills and reads. initView marks the shared
 * OrderManager as in the price-setting state, and onDestroy resets it and sets the status back to
 * NONE. initData binds the views and keeps the PushMode, then initListener hands both to the
 * presenter, which pushes times, distances, prices and addresses back through the setter methods.
 * A bottom dialog lets the driver pick start and end places through SearchPlace, and those results
 * feed the presenter's coordinates. The submit button calls presenter.submitPrice, which reads the
 * entered text through getPriceText.
 */
package com.lanrono.driver.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrono.driver.app.ActivityStack;
import com.lanrono.driver.app.AppConfig;
import com.lanrono.driver.bean.PushMode;
import com.lanrono.driver.constant.StatusCode;
import com.lanrono.driver.presenter.SetPricePresenter;
import com.lanrono.driver.request.VoicePlayer;
import com.lanrono.driver.request.OrderManager;
import com.lanrono.driver.util.PreferenceUtil;
import com.lanrono.driver.view.SetPriceView;
import com.example.aapinche_driver.R;

import java.util.ArrayList;

/**
 * 填写发单价格
 */
public class SetPrice extends BaseActivity implements View.OnClickListener,
		SetPriceView {

	/**
	 * Created in initListener and null until then; onClick and onActivityResult call it, so they
	 * rely on initListener having run.
	 */
	SetPricePresenter presenter;
	private ArrayList itemList = new ArrayList();
	private ArrayList extraList = new ArrayList();

	private Context activityContext;
	private Button priceButton;
	private EditText priceEdit;
	private TextView defaultNumView;

	private TextView startTimeView;
	private TextView distanceView;
	private TextView highPriceView;
	private TextView taxiPriceView;
	private TextView moneyNumView;

	private TextView addendStateView;
	/**
	 * Set only when the route dialog is built in onClick; the begin and end rows that request
	 * places live in that dialog, so results for codes 0 and 1 arrive after these are set.
	 */
	TextView startPlaceView;
	TextView endPlaceView;
	private TextView startAddressView;
	private TextView endAddressView;
	
	private TextView tipView;
	private LinearLayout endLngLayout;
	private LinearLayout voiceLayout;
	
	
	private TextView allDistanceView;
	/**
	 * Built anew on each tap of the money-number button; it is null before the first tap, and
	 * getDialog returns that null.
	 */
	Dialog priceDialog;
	private LinearLayout allLengthLayout;

	private LinearLayout helpLayout;
	PushMode pushMode;
	private RelativeLayout beginLayout;
	private RelativeLayout endLayout;

	private float shangFloat;

	@Override
	public void initView() {
		setContentView(R.layout.setprice);
		setPageName("SetPrice");
		// Marks the shared order state as price-setting; onDestroy reverses this.
		OrderManager.getInstance().setStatus(StatusCode.ISSETPICE);
	}

	@Override
	public void setStateIcon(int pType) {
		// Only type 1 gets the order icon; every other value, including 0, shows the appointment
		// icon.
		if (pType == 1) {
			addendStateView.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.oreder_shi_icon));
		} else {
			addendStateView.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.appoint_icon));
		}
	}

	@Override
	public void setStartAddress(String pStartAddress) {
		startAddressView.setText(pStartAddress);
	}

	/**
	 * A field initializer, so the handler exists before initData installs it as the base handler.
	 */
	private Handler priceHandler = new SetPriceHandler(this);

	@Override
	public void initData() {
		setReturnToHome(true);
		AppConfig.logError("", "");

		// Null when the extra is absent; the presenter and the dialog's start address both read
		// it.
		pushMode = (PushMode) getIntent().getSerializableExtra("mode");

		handler = priceHandler;
		activityContext = this;
		try {
			// Stops any voice playback still running; a failure is printed and ignored so setup
			// continues.
			VoicePlayer.getInstance(context).stop();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Falls back to 1.5 when no "ShangFloat" value has been stored.
		shangFloat = PreferenceUtil.getFloat(context, "ShangFloat", 1.5f);

		taxiPriceView = (TextView) findViewById(R.id.taxi_price);
		highPriceView = (TextView) findViewById(R.id.high_price);
		moneyNumView = (TextView) findViewById(R.id.setmoney_moneynum_btn);
		helpLayout = (LinearLayout) findViewById(R.id.setmoney_help_ly);

		priceEdit = (EditText) findViewById(R.id.price);
		priceButton = (Button) findViewById(R.id.setprice_btn);
		tipView=(TextView) findViewById(R.id.ps);
		startTimeView = (TextView) findViewById(R.id.dialog_starttime_tv);
		distanceView = (TextView) findViewById(R.id.dialog_distance_tv);

		allDistanceView = (TextView) findViewById(R.id.dialog_alldistance_tv);
		allLengthLayout = (LinearLayout) findViewById(R.id.setmoney_alllength);
		// Hidden until the presenter supplies a total distance through setAllDistance.
		allLengthLayout.setVisibility(View.GONE);

		addendStateView = (TextView) findViewById(R.id.getcase_addend_state_tv);
		startAddressView = (TextView) findViewById(R.id.getcase_succsee_start_tv);
		endAddressView = (TextView) findViewById(R.id.getcase_succsee_end_tv);

		endLngLayout = (LinearLayout) findViewById(R.id.end_lng);
		voiceLayout = (LinearLayout) findViewById(R.id.end_voice_ry);
		voiceLayout.setOnClickListener(new VoicePlayClickListener(this));
		
		defaultNumView = (TextView) findViewById(R.id.setmoney_numdefult_tv);

		helpLayout.setOnClickListener(this);
		moneyNumView.setOnClickListener(this);
		priceButton.setOnClickListener(this);
	}

	@Override
	public void back(View v) {
		finish();
		// Only a "type" extra of 100 sends the driver back to the home page; the default 0 simply
		// closes this screen.
		int type = getIntent().getIntExtra("type", 0);
		if (type == 100) {
			startActivity(new Intent(context, HomePageOne.class));
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		}
	}

	@Override
	public void initListener() {
		// Uses activityContext and pushMode, which initData sets, so this must run after initData
		// or the presenter receives nulls.
		presenter = new SetPricePresenter(activityContext, this, pushMode);
	}

	@Override
	public void setPriceMode(boolean pIsLimit) {
		// Limited mode shows the voice row instead of the end-point row and clears the estimate
		// tip and default number; otherwise the estimate label returns and the voice row hides,
		// while defaultNumView keeps whatever text it has.
		if (pIsLimit) {
			endLngLayout.setVisibility(View.GONE);
			voiceLayout.setVisibility(View.VISIBLE);
			tipView.setText("");
			defaultNumView.setText("");
		} else {
			tipView.setText("拼车费用预估为");
			endLngLayout.setVisibility(View.VISIBLE);
			voiceLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void setEndAddress(String pEndAddress) {
		endAddressView.setText(pEndAddress);
	}

	@Override
	public String getPriceText() {
		// Trimmed, so "  25 " reaches the presenter as "25"; blank input yields an empty string.
		return priceEdit.getText().toString().trim();
	}

	@Override
	public void setStartTime(String pStartTime) {
		startTimeView.setText(pStartTime);
	}

	@Override
	public void setRealType(String pRealType) {
	}

	@Override
	public Dialog getDialog() {
		return priceDialog;
	}

	@Override
	public void setDistance(String pDistance) {
		distanceView.setText(pDistance);
	}

	@Override
	public void setAllDistance(String pAllDistance) {
		// Making the row visible here means it appears only once a total distance has been set.
		allLengthLayout.setVisibility(View.VISIBLE);
		allDistanceView.setText(pAllDistance);
	}

	@Override
	public void setPriceText(String pPrice) {
		priceEdit.setText(pPrice);
		// Moves the caret to the end of the new text, so "30" leaves it at index 2; a null price
		// skips this step.
		if (pPrice != null) {
			try {
				priceEdit.setSelection(pPrice.length());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void setHighPrice(String pHighPrice) {
		highPriceView.setText(pHighPrice);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is handled; a cancelled search leaves places and coordinates unchanged.
		switch (resultCode) {
		case RESULT_OK:
			String placeName = data.getStringExtra("placeName");
			// Request code 0 comes from the dialog's begin row and 1 from its end row; missing lat
			// or lon extras become 0.
			if (requestCode == 0) {
				startPlaceView.setText(placeName);
				presenter.setStartLat(data.getDoubleExtra("lat", 0));
				presenter.setStartLng(data.getDoubleExtra("lon", 0));
			}

			if (requestCode == 1) {
				endPlaceView.setText(placeName);
				presenter.setEndLat(data.getDoubleExtra("lat", 0));
				presenter.setEndLng(data.getDoubleExtra("lon", 0));

			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// Any exception in the handlers, such as a null pushMode while building the dialog, is
		// printed and swallowed, so the click just stops there.
		try {
			Intent i;
			switch (v.getId()) {
			case R.id.setmoney_moneynum_btn:
				priceDialog = new Dialog(this, R.style.mmimagedialog);
				android.view.LayoutInflater inflater = getLayoutInflater();
				View layout = inflater.inflate(R.layout.setprice_dialog,
						(ViewGroup) findViewById(R.id.dialog));
				layout.setOnTouchListener(new SetPriceTouchListener(this));
				startPlaceView = (TextView) layout
						.findViewById(R.id.startPlace);
				endPlaceView = (TextView) layout.findViewById(R.id.endPlace);
				startPlaceView.setText(pushMode.getStartAddress());

				Button richangButton = (Button) layout
						.findViewById(R.id.calculate_bt);
				richangButton
						.setOnClickListener(new SetPriceRouteClickListener(this));
				Button cancelButton = (Button) layout
						.findViewById(R.id.cancel);
				cancelButton
						.setOnClickListener(new SetPriceDismissClickListener(this));
				beginLayout = (RelativeLayout) layout.findViewById(R.id.begin);
				endLayout = (RelativeLayout) layout.findViewById(R.id.end);
				// Both rows route back to this onClick, where the begin and end cases start
				// SearchPlace with the request codes that onActivityResult matches.
				beginLayout.setOnClickListener(this);
				endLayout.setOnClickListener(this);
				priceDialog.setContentView(layout);
				priceDialog.getWindow().setGravity(Gravity.BOTTOM);
				priceDialog.show();
				// The width is set after show and equals the display width, so the bottom dialog
				// spans the screen edge to edge.
				Display display = getWindowManager().getDefaultDisplay();
				WindowManager.LayoutParams lp = priceDialog.getWindow().getAttributes();
				lp.width = display.getWidth();
				priceDialog.getWindow().setAttributes(lp);
				break;

			case R.id.setprice_btn:
				// The presenter reads the entered price through getPriceText.
				presenter.submitPrice();
				break;
			case R.id.setmoney_help_ly:
				Intent intent = new Intent();
				intent.setClass(context, RegisterMembers.class);
				intent.putExtra("level", 100);
				intent.putExtra("name", "");
				startActivity(intent);
				break;
			case R.id.begin:
				i = new Intent();
				i.setClass(context, SearchPlace.class);
				startActivityForResult(i, 0);
				break;
			case R.id.end:
				i = new Intent();
				i.setClass(context, SearchPlace.class);
				startActivityForResult(i, 1);
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		OrderManager manager=OrderManager.getInstance();
		// Clears the shared order state that initView set, so the status no longer shows
		// price-setting once this screen is gone.
		manager.reset();
		OrderManager.getInstance().setStatus(StatusCode.NONE);
		ActivityStack.getInstance().remove(this);
		try {
			// Cancels a still-showing price dialog so it does not outlive the activity.
			if(priceDialog!=null&&priceDialog.isShowing()){
			priceDialog.cancel();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes the back key on press-down and mirrors back(): finish, and open the home page
		// only when "type" is 100; other keys get the default handling.
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			finish();

			int type = getIntent().getIntExtra("type", 0);
			if (type == 100) {
				startActivity(new Intent(context, HomePageOne.class));
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
