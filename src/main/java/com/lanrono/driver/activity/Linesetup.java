/*
 * Edits a driver's commute line (start and end places, seat count and times), then passes it to a
 * route-selection screen. The mode comes from the "bs" extra. Mode 1 shows only the to-work
 * fields, mode 2 shows only the off-work fields with start and end relabelled, and any other value
 * shows both. initView must run before initData, because it sets the layout and loads driverInfo,
 * which initData reads to prefill modes 1 and 2. Place searches return through onActivityResult
 * and time dialogs call onTimeSelected; each path updates driverInfo, the static AppContext points
 * and the Next button.
 */
package com.lanrono.driver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrono.driver.Entity.AdressInfo;
import com.lanrono.driver.Entity.RegisterDriverInfo;
import com.lanrono.driver.app.AppContext;
import com.lanrono.driver.net.NetManager;
import com.lanrono.driver.request.RequestJson;
import com.lanrono.driver.ui.PickerCallback;
import com.lanrono.driver.ui.PickerResult;
import com.lanrono.driver.ui.SeatPickerDialog;
import com.lanrono.driver.ui.TimePickerDialog;
import com.lanrono.driver.util.RequestSender;
import com.lanrono.driver.util.ToastUtil;
import com.amap.api.services.core.LatLonPoint;
import com.example.aapinche_driver.R;

import java.util.ArrayList;
import java.util.List;

public class Linesetup extends BaseActivity implements View.OnClickListener,
		PickerCallback {

	private TextView startPlace;
	private TextView endPlace;
	private TextView departureTime;
	private TextView workTime;
	private TextView afterWorkStartTime;
	private TextView homeArrivalTime;
	private TextView startLabel;
	private TextView endLabel;
	/**
	 * Carries the line in and out of this screen. It is read from the "info" extra, prefilled into
	 * the views in modes 1 and 2, updated by place picks and goNext, and sent to the next screen.
	 */
	private RegisterDriverInfo driverInfo;
	private Button nextButton;
	private LinearLayout morningLayout;
	private LinearLayout eveningLayout;
	
	

	AdressInfo	adressInfo;
	List<AdressInfo> items;

	/**
	 * Centre for both place searches. It starts as the AppContext location and is overwritten by
	 * each start-place pick, so a later end search centres on the chosen start.
	 */
	private double latitude;
	private double longitude;
	private double endLatitude;
	private double endLongitude;
	/**
	 * "home" or "company", set by the last start or end area tap; only the request-code 10 branch
	 * of onActivityResult reads it.
	 */
	String placeType;
	/**
	 * Which time field the open picker fills, 1 to 4 as set in onClick.
	 */
	private int pickerType = 0;
	/**
	 * 1 and 2 each edit one leg; any other value, including the default 0, sets up both.
	 */
	private int lineType = 0;
	

	TextView seatNum;
	List<String> seatOptions = new ArrayList<String>();

	
	private Handler  seatHandler = new LinesetupHandler(this);

	/**
	 * Receives the replies to the matchpoint requests sent after a start or end pick.
	 */
	NetManager.JSONObserver matchObserver = new AddressSearchObserver(this);
	
	// Compares two "HH:mm" times: false if either is empty, true if endTime is later or the text can't be parsed.
	private boolean isLaterTime(String time, String endTime) {
		if ("".equals(time) || "".equals(endTime)) {
			return false;
		}
		try {
			int hour1, minute1;
			int hour2, minute2;
			// Fixed positions are assumed: the hour at indexes 0 and 1, the minutes from index 3
			// on. For "8:30" the hour text becomes "8:", which fails to parse and lands in the
			// catch.
			String hour1S = time.substring(0, 2);
			String minute1S = time.substring(3, time.length());
			String hour2S = endTime.substring(0, 2);
			String minute2S = endTime.substring(3, endTime.length());
			hour1 = Integer.parseInt(hour1S);
			hour2 = Integer.parseInt(hour2S);
			// Minutes are read only when the hours tie. "08:30" then "09:00" falls through to the
			// final return true, while "09:00" then "08:45" returns false here.
			if (hour2 < hour1) {
				return false;
			} else if (hour2 == hour1) {
				minute1 = Integer.parseInt(minute1S);
				minute2 = Integer.parseInt(minute2S);
				// Equal times do not count as later: "09:00" against "09:00" gives false.
				if (minute2 > minute1) {
					return true;
				} else {
					return false;
				}
			}
		} catch (Exception e) {
			return true;
		}
		return true;
	}

	/**
	 * Enables Next only when every field the mode needs is non-empty. Mode 1 needs start, end,
	 * seats, departure and work time. Mode 2 needs start, end, seats, after-work start and home
	 * arrival. Any other mode needs all seven. It checks presence only; time order is checked in
	 * onTimeSelected and goNext.
	 */
	final void  refreshNextButton() {
		
		if(lineType == 1) {
			if (startPlace.getText().toString().equals("")
					|| endPlace.getText().toString().equals("")
					|| seatNum.getText().toString().equals("")
					|| departureTime.getText().toString().equals("")
					|| workTime.getText().toString().equals("")) {
		
				nextButton.setEnabled(false);
				nextButton.setBackgroundResource(R.color.gray);
			} else {
				nextButton.setEnabled(true);
				nextButton.setBackgroundResource(R.drawable.red_button);	
			}
		} else if(lineType == 2)  {
			if (startPlace.getText().toString().equals("")
					|| endPlace.getText().toString().equals("")
					|| seatNum.getText().toString().equals("")
					|| afterWorkStartTime.getText().toString().equals("")
					|| homeArrivalTime.getText().toString().equals("")) {
		
				nextButton.setEnabled(false);
				nextButton.setBackgroundResource(R.color.gray);
			} else {
				nextButton.setEnabled(true);
				nextButton.setBackgroundResource(R.drawable.red_button);	
			}
		} else {
			if (startPlace.getText().toString().equals("")
					|| endPlace.getText().toString().equals("")
					|| seatNum.getText().toString().equals("")
					|| departureTime.getText().toString().equals("")
					|| homeArrivalTime.getText().toString().equals("")
					|| afterWorkStartTime.getText().toString().equals("")
					|| workTime.getText().toString().equals("")) {
		
				nextButton.setEnabled(false);
				nextButton.setBackgroundResource(R.color.gray);
			} else {
				nextButton.setEnabled(true);
				nextButton.setBackgroundResource(R.drawable.red_button);	
			}
		}
		
		
	}

	/**
	 * Without an "info" extra, a fresh RegisterDriverInfo is used. The AppContext coordinates are
	 * strings, and an empty one leaves its field at 0.0.
	 */
	@Override
	public void initView() {
		
		setContentView(R.layout.linesetup);
		
		try {
			driverInfo = (RegisterDriverInfo) this.getIntent()
					.getSerializableExtra("info");
			if (driverInfo == null) {
				driverInfo = new RegisterDriverInfo();
			}
		} catch (Exception e) {
			
		}
		if (!AppContext.longitude.equals("")) {
			longitude = Double.parseDouble(AppContext.longitude);
		}
		if (!AppContext.latitude.equals("")) {
			latitude = Double.parseDouble(AppContext.latitude);
		}
		
		lineType =  this.getIntent().getIntExtra("bs", 0);
		
		// The seat counts "1" to "4" that SeatPickerDialog offers.
		seatOptions.add("1");
		seatOptions.add("2");
		seatOptions.add("3");
		seatOptions.add("4");
	}

	@Override
	public void onResultPicked(PickerResult result) {
		
		
	}

	@Override
	public void onTextPicked(String text) {
		
		
	}

	@Override
	public void onValuesPicked(int[] values) {
		
		
	}

	@Override
	public void initData() {
		
		startLabel = (TextView) findViewById(R.id.start_ps);
		endLabel = (TextView) findViewById(R.id.end_ps);
		
		morningLayout = (LinearLayout) findViewById(R.id.linesetup_sb);
		eveningLayout = (LinearLayout) findViewById(R.id.linesetup_xb);
		
		TextView titleView = (TextView) findViewById(R.id.linesetup_title);
		
		RelativeLayout start_area = (RelativeLayout) findViewById(R.id.start_area);
		RelativeLayout end_area = (RelativeLayout) findViewById(R.id.end_area);

		LinearLayout startTimeLayout = (LinearLayout) findViewById(R.id.linesetup_starttime_layout);
		LinearLayout workTimeLayout = (LinearLayout) findViewById(R.id.linesetup_worktime_layout);
		
		LinearLayout afterWorkTimeLayout = (LinearLayout) findViewById(R.id.linesetup_worktime1_layout);
		LinearLayout homeTimeLayout = (LinearLayout) findViewById(R.id.linesetup_comehometime_layout);
		
		LinearLayout seatLayout = (LinearLayout) findViewById(R.id.choice_seat);
		RelativeLayout usercenterBackLayout = (RelativeLayout) findViewById(R.id.linesetup_back);
		startPlace = (TextView) findViewById(R.id.start_place);
		endPlace = (TextView) findViewById(R.id.end_place);
		seatNum = (TextView) findViewById(R.id.seat_num);

		departureTime = (TextView) findViewById(R.id.linesetup_starttime);
		workTime = (TextView) findViewById(R.id.linesetup_worktime);
		afterWorkStartTime = (TextView) findViewById(R.id.linesetup_worktime1);
		homeArrivalTime = (TextView) findViewById(R.id.linesetup_comehometime);
		nextButton = (Button) findViewById(R.id.next_btn);
		usercenterBackLayout.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		seatLayout.setOnClickListener(this);
		startTimeLayout.setOnClickListener(this);
		workTimeLayout.setOnClickListener(this);
		afterWorkTimeLayout.setOnClickListener(this);
		homeTimeLayout.setOnClickListener(this);
		start_area.setOnClickListener(this);
		end_area.setOnClickListener(this);
		
		// In mode 1 the start is home and the end is the company. Mode 2 swaps them. In both modes
		// homePoint holds the home point and companyPoint holds the company point, and
		// onActivityResult keeps that mapping.
		if(lineType == 1) {
			titleView.setText("修改上班线路");
			eveningLayout.setVisibility(View.GONE);
			startPlace.setText(driverInfo.getStartaddress());
			endPlace.setText(driverInfo.getEndaddress());
			departureTime.setText(driverInfo.getStarttime());
			workTime.setText(driverInfo.getEndtime());
			seatNum.setText(driverInfo.getPeoplecoun());
			// Enabled at once for a prefilled line; refreshNextButton at the end re-checks it and
			// disables it if driverInfo left a required field empty.
			nextButton.setEnabled(true);
			nextButton.setBackgroundResource(R.drawable.red_button);	
			
			AppContext.homePoint = new LatLonPoint(driverInfo.getFromlat(),
					driverInfo.getFromlng());
			AppContext.companyPoint = new LatLonPoint(driverInfo.getTolat(),
					driverInfo.getTolng());
		} else if(lineType == 2) {
			// In mode 2 the start row stands for the company and the end row for home, so the
			// labels and hints are swapped.
			startLabel.setText("公司");
			endLabel.setText("家");
			startPlace.setHint("请输入公司所在大厦");
			endPlace.setHint("请输入家庭所在小区");
			
			titleView.setText("修改下班线路");
			morningLayout.setVisibility(View.GONE);
			startPlace.setText(driverInfo.getStartaddress());
			endPlace.setText(driverInfo.getEndaddress());
			afterWorkStartTime.setText(driverInfo.getStarttime());
			homeArrivalTime.setText(driverInfo.getEndtime());
			seatNum.setText(driverInfo.getPeoplecoun());
			nextButton.setEnabled(true);
			nextButton.setBackgroundResource(R.drawable.red_button);
			
			AppContext.companyPoint = new LatLonPoint(driverInfo.getFromlat(),
					driverInfo.getFromlng());
			AppContext.homePoint = new LatLonPoint(driverInfo.getTolat(),
					driverInfo.getTolng());
		}
		
		// In mode 0 every field starts empty, so Next stays disabled until the form is filled.
		refreshNextButton();	

	}

	@Override
	public void initListener() {
		
		
	}

	/**
	 * Types 1 and 3 are stored as chosen. Types 2 and 4 are stored only if they are later than the
	 * departure or after-work start on screen; otherwise a toast is shown and the field keeps its
	 * value. With departure "08:00", picking "07:30" as work time is refused. With an empty
	 * departure, isLaterTime returns false, so work time can be set only after departure.
	 */
	@Override
	public void onTimeSelected(final String time) {
		String departure = departureTime.getText().toString().trim();
		String afterWorkStart = afterWorkStartTime.getText().toString().trim();
		if (pickerType == 1) {
			time.trim();
			departureTime.setText(time.trim());
		} else if (pickerType == 2) {

			if (isLaterTime(departure, time.trim())) {
				workTime.setText(time.trim());
			} else {
				ToastUtil.showMessage(context, "上班时间不能比出发时间小");
			}
		} else if (pickerType == 3) {
			time.trim();
			afterWorkStartTime.setText(time.trim());
		} else if (pickerType == 4) {

			if (isLaterTime(afterWorkStart, time.trim())) {
				homeArrivalTime.setText(time.trim());
			} else {
				ToastUtil.showMessage(context, "到家时间不能比下班时间小");
			}
		}
		refreshNextButton();
	}



	/**
	 * Checks the time order again, because onTimeSelected does not re-check a pair when its
	 * earlier time changes. Mode 2 goes to SelectRoute1 and every other mode to SelectRoute. Mode
	 * 0 also stores the off-work pair in driverInfo's separate fields. The intent carries the mode
	 * as "bs", "type" 0, and driverInfo as "info".
	 */
	public void goNext() {
		Intent intent = new Intent();
		if(lineType == 1) {
			if (!isLaterTime(departureTime.getText().toString().trim(),
					workTime.getText().toString().trim())) {
				ToastUtil.showMessage(context, "上班时间不能比出发时间小");
				return;
			}
			intent.setClass(this, SelectRoute.class);
			driverInfo.setStarttime(departureTime.getText().toString());
			driverInfo.setEndtime(workTime.getText().toString());
		} else if(lineType == 2) {
			if (!isLaterTime(afterWorkStartTime.getText().toString().trim(),
					homeArrivalTime.getText().toString().trim())) {
				ToastUtil.showMessage(context, "到家时间不能比下班时间小");
				return;
			}
			intent.setClass(this, SelectRoute1.class);
			driverInfo.setStarttime(afterWorkStartTime.getText().toString());
			driverInfo.setEndtime(homeArrivalTime.getText().toString());
		}  else {
			if (!isLaterTime(departureTime.getText().toString().trim(),
					workTime.getText().toString().trim())) {
				ToastUtil.showMessage(context, "上班时间不能比出发时间小");
				return;
			}
			if (!isLaterTime(afterWorkStartTime.getText().toString().trim(),
					homeArrivalTime.getText().toString().trim())) {
				ToastUtil.showMessage(context, "到家时间不能比下班时间小");
				return;
			}
			intent.setClass(this, SelectRoute.class);
			driverInfo.setStarttime(departureTime.getText().toString());
			driverInfo.setEndtime(workTime.getText().toString());
			
			driverInfo.setXiabanstarttime(afterWorkStartTime.getText().toString());
			driverInfo.setXiabanendtime(homeArrivalTime.getText().toString());
		}
		intent.putExtra("bs", lineType);
		driverInfo.setPeoplecoun(seatNum.getText().toString());
		Bundle bundle = new Bundle();
		bundle.putSerializable("info", driverInfo);
		intent.putExtra("type", 0);
		intent.putExtras(bundle);
		// Modes 1 and 2 wait for a result under request code 0, so a result code 10 from the route
		// screen reaches case 10 below and closes this screen too.
		if(lineType != 0)
			startActivityForResult(intent, 0);
		else 
			startActivity(intent);

	}

	/**
	 * A null data intent is ignored completely. On RESULT_OK the request code picks the side: 0 is
	 * the start, 1 is the end, and 10 is either one, chosen by placeType.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(data!=null){
			switch (resultCode) {
			case RESULT_OK:
				adressInfo = new AdressInfo();
				String placeName = data.getStringExtra("placeName");
				String streed = data.getStringExtra("streed");
				if (streed == null) {
					streed = "";
				}
				// The street comes first with no separator: street "Main Rd" and place "Tower A"
				// give "Main RdTower A".
				String address = streed + placeName;
				String id = data.getStringExtra("id");
				if (requestCode == 0) {
					startPlace.setText(address);
					// Missing coordinates default to 0, and the new values also move the centre
					// used by later searches.
					latitude = data.getDoubleExtra("lat", 0);
					longitude = data.getDoubleExtra("lon", 0);
					
					adressInfo.setID(0);
					adressInfo.setLat(latitude);
					adressInfo.setLng(longitude);
					adressInfo.setAlias(address);
					LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
					// Same mapping as in initData: the start is home, except in mode 2, where it
					// is the company.
					if(lineType == 1)
						AppContext.homePoint = latLonPoint;
					else if(lineType == 2)
						AppContext.companyPoint = latLonPoint; 
					else 
						AppContext.homePoint = latLonPoint;

					driverInfo.setFromlat(latitude);
					driverInfo.setFromlng(longitude);
					driverInfo.setStartaddress(address);
					// A result without a place id is recorded as "0".
					if (id == null) {
						driverInfo.setStartownerid("0");
					} else {
						driverInfo.setStartownerid(id);
					}
					
					// Each start or end pick sends a matchpoint lookup, longitude first, to
					// matchObserver; the request-code 10 branch sends none.
					showLoading(context, "正在查询附件商圈");
					
					RequestSender  mRequestSender=new RequestSender();
					String orgJson = RequestJson.buildLngLatJson(Double
							.toString(longitude), Double.toString(latitude));
					mRequestSender.send(context,
							"matchpoint", orgJson, matchObserver);	
					
				}
				// Applies the same updates as codes 0 and 1, but without adressInfo and without
				// the lookup.
				if (requestCode == 10) {
					if ("home".equals(placeType)) {
						startPlace.setText(address);
						latitude = data.getDoubleExtra("lat", 0);
						longitude = data.getDoubleExtra("lon", 0);
						LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
						if(lineType == 1)
							AppContext.homePoint = latLonPoint;
						else if(lineType == 2)
							AppContext.companyPoint = latLonPoint; 
						else 
							AppContext.homePoint = latLonPoint;

						driverInfo.setFromlat(latitude);
						driverInfo.setFromlng(longitude);
						driverInfo.setStartaddress(address);
						if (id == null) {
							driverInfo.setStartownerid("0");
						} else {
							driverInfo.setStartownerid(id);
						}
						
						
					} else if ("company".equals(placeType)) {
						endPlace.setText(address);
						endLatitude = data.getDoubleExtra("lat", 0);
						endLongitude = data.getDoubleExtra("lon", 0);
						LatLonPoint latLonPoint = new LatLonPoint(endLatitude, endLongitude);
						if(lineType == 1)
							AppContext.companyPoint = latLonPoint;
						else if(lineType == 2)
							AppContext.homePoint = latLonPoint; 
						else 
							AppContext.companyPoint = latLonPoint;
						
						driverInfo.setTolat(endLatitude);
						driverInfo.setTolng(endLongitude);
						driverInfo.setEndaddress(address);
						if (id == null) {
							driverInfo.setEndownerid("0");
						} else {
							driverInfo.setEndownerid(id);
						}
					}
				}
				if (requestCode == 1) {

					endPlace.setText(address);
					endLatitude = data.getDoubleExtra("lat", 0);
					endLongitude = data.getDoubleExtra("lon", 0);
					LatLonPoint latLonPoint = new LatLonPoint(endLatitude, endLongitude);
					adressInfo.setID(0);
					adressInfo.setLat(endLatitude);
					adressInfo.setLng(endLongitude);
					adressInfo.setAlias(address);
					if(lineType == 1)
						AppContext.companyPoint = latLonPoint;
					else if(lineType == 2)
						AppContext.homePoint = latLonPoint; 
					else 
						AppContext.companyPoint = latLonPoint;
					
					driverInfo.setTolat(endLatitude);
					driverInfo.setTolng(endLongitude);
					driverInfo.setEndaddress(address);
					if (id == null) {
						driverInfo.setEndownerid("0");
					} else {
						driverInfo.setEndownerid(id);
					}
					showLoading(context, "正在查询附件商圈");
					
					RequestSender  mRequestSender=new RequestSender();
					String orgJson = RequestJson.buildLngLatJson(Double
							.toString(endLongitude), Double
							.toString(endLatitude));
					mRequestSender.send(context,
							"matchpoint", orgJson, matchObserver);
					
				}
				
				break;	
			// Passes result code 10 on to this screen's caller with an empty intent, then closes.
			case 10:
				setResult(10, new Intent());
				finish();
				break;	
			}
			
			// Runs for every non-null result, so Next tracks each change of place.
			refreshNextButton();
			
		}
	}

	/**
	 * Area taps open the place search, time rows open a picker after setting pickerType, the seat
	 * row opens the seat dialog, and Next calls goNext.
	 */
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.linesetup_back:
			finish();
			break;
		case R.id.start_area:
			// The start search returns under request code 0; placeType records the side for the
			// code 10 branch.
			placeType = "home";
			Intent startIntent = new Intent();
			startIntent.setClass(this, SearchHomeAndCompanyActivity.class);
			// In mode 2 the start row is the company, so the hint asks for the company building
			// instead of the home estate.
			if(lineType == 2)
				startIntent.putExtra("hint", "请输入公司所在大厦");
			else 
				startIntent.putExtra("hint", "请输入家庭所在小区");
			
			startIntent.putExtra("searchType", "home");
			String startStr = startPlace.getText().toString();
			// Both searches get the same centre, so once a start is picked the end search is
			// centred on it.
			startIntent.putExtra("intent_Longitude", longitude);
			startIntent.putExtra("Latitude", latitude);
			startIntent.putExtra("place", startStr);
			startActivityForResult(startIntent, 0);
			break;
		case R.id.end_area:
			placeType = "company";
			Intent endIntent = new Intent();
			endIntent.setClass(this, SearchHomeAndCompanyActivity.class);
			
			if(lineType == 2)
				endIntent.putExtra("hint", "请输入家庭所在小区");
			else 
				endIntent.putExtra("hint", "请输入公司所在大厦");
			endIntent.putExtra("searchType", "company");
			String endStr = endPlace.getText().toString();
			endIntent.putExtra("intent_Longitude", longitude);
			endIntent.putExtra("Latitude", latitude);
			endIntent.putExtra("place", endStr);
			// Request code 1 marks an end-place result.
			startActivityForResult(endIntent, 1);
			break;

		case R.id.linesetup_starttime_layout:
			// Set before the dialog opens, because onTimeSelected reads it when the dialog reports
			// back.
			pickerType = 1;
			try {
				TimePickerDialog dialog = new TimePickerDialog(this,this, false,pickerType);
				dialog.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.linesetup_worktime_layout:
			pickerType = 2;
			try {
				TimePickerDialog dialog = new TimePickerDialog(this,this, false,pickerType);
				dialog.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.linesetup_worktime1_layout:
			pickerType = 3;
			try {
				TimePickerDialog dialog = new TimePickerDialog(this,this, false,pickerType);
				dialog.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.linesetup_comehometime_layout:
			pickerType = 4;
			try {
				TimePickerDialog dialog = new TimePickerDialog(this,this, false,pickerType);
				dialog.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.choice_seat:
			// The dialog gets seatHandler, the seat options and the seat count now on screen.
			SeatPickerDialog seatPickerDialog = new SeatPickerDialog(this,seatHandler,seatOptions,seatNum.getText().toString());
			seatPickerDialog.show();
			break;
		case R.id.next_btn:
			goNext();
			break;
		default:
			break;
		}
	}

}
