/*
 * Main-thread handler that drives WaitingPay's waiting-for-passengers screen from message codes. A
 * code below the passenger count opens a call dialog for that passenger. Code 200 is posted once
 * the pay list is parsed. It works out elapsed time and fee, then shows either a 30-minute
 * countdown or the expired start-trip state, with separate paths for when passengers exist and
 * when none do. Codes 10011 and 10015 fetch pending pay messages.
 */
package com.lanrono.driver.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lanrono.driver.Entity.Waitpay;
import com.lanrono.driver.ui.PassengerAdapter;
import com.lanrono.driver.request.RequestJson;
import com.lanrono.driver.util.PreferenceUtil;
import com.lanrono.driver.util.RequestSender;
import com.example.aapinche_driver.R;

import java.text.ParseException;

class PayHandler extends Handler {
	final WaitingPay activity;

	PayHandler(WaitingPay activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Indexes 0 to size-1 select a passenger from waitpays, and that passenger's phone is
		// passed to showCallDialog with type 2.
		if (msg.what < activity.waitpays.size()) {
			activity.showCallDialog(((Waitpay) activity.waitpays.get(msg.what)).getPassengerPhone(), 2);
		}
		// 加载地图路线，显示已上车人员列表
		if (msg.what == 200) {
			activity.showRoute();
			// off stays 0 when either time string is empty or fails to parse, so the full
			// 30-minute countdown is then used.
			long off = 0L;
			try {
				if (!activity.emptyNote.equals("")
						&& !activity.emptyTitle.equals("")) {
					// emptyNote holds the server's SystemTime and emptyTitle the main trip's
					// creation time, so off is the milliseconds elapsed since the trip was
					// created.
					long newEmpty = activity.parseTime(activity.emptyNote);
					long oldEmpty = activity.parseTime(activity.emptyTitle);
					off = newEmpty - oldEmpty;
					// The fee grows by 0.2 per whole second. For example, off = 600000 ms gives
					// 600 * 0.2 = 120. At 30 minutes it reaches 1800 * 0.2 = 360, the same
					// progress the expired state sets.
					activity.fee = off / 1000 * 0.2;
				}
				// This also runs when the time strings are empty, so the circle then shows
				// whatever fee held before.
				activity.circleView.setProgress(activity.fee);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// Any earlier countdown is stopped before a new one may be created, so repeated 200
			// messages do not leave two timers ticking.
			if (activity.timer != null)
				activity.timer.cancel();
			if (activity.waitpays.size() > 0) {
				activity.listContainer.setVisibility(View.GONE);
				activity.releLayout.setVisibility(View.VISIBLE);
				activity.cancelView.setVisibility(View.GONE);
				PassengerAdapter adapter = new PassengerAdapter(
						activity.context, activity.waitpays,
						activity.payHandler);
				activity.passengerList.setAdapter(adapter);
				activity.passengerNumView.setText(new StringBuilder(
						String.valueOf(activity.passengerNum)).toString());
				activity.priceView.setText(new StringBuilder(
						String.valueOf(activity.seatCount)).toString());
				activity.distanceView.setText(new StringBuilder(String
						.valueOf(activity.distance)).append("km").toString());
				if (activity.demandType == 2)
					activity.carIcon.setImageResource(R.drawable.offwork_ico);
				else
					activity.carIcon.setImageResource(R.drawable.gowork_ico);
				Long times;
				// waitSeconds holds the car's seat count and statusCode the seats already taken,
				// so this branch runs only while a seat is still free.
				if (activity.waitSeconds > activity.statusCode) {
					if (off < (30 * 60 * 1000)) {// 小于规定的查点时间，加载倒计时

						// Remaining time is the 30-minute limit minus elapsed time, ticking each
						// second. For example, off = 600000 gives 1800000 - 600000 = 1200000 ms.
						// orderState is 1 only while this countdown runs.
						times = (30 * 60 * 1000 - off);
						activity.timer = new WaitingPayCountDownTimer(activity,
								times, 1000);
						activity.timer.start();
						activity.orderState = 1;
					} else {
						// Past 30 minutes, tip 4 appears only when reward is non-zero. The screen
						// then switches to the enabled start-trip state.
						if (activity.reward != 0)
							activity.showTipDialog(4);
						activity.orderState = 0;
						activity.listContainer.setVisibility(View.GONE);
						activity.releLayout.setVisibility(View.VISIBLE);
						activity.timeNumView.setText("0:00");
						activity.circleView.setProgress(360.0D);
						activity.countdownButton.setText("开始行程");
						activity.countdownButton.setEnabled(true);
						activity.countdownButton
								.setTextColor(activity.getResources().getColor(
										R.color.white));
						activity.countdownButton
								.setBackgroundResource(R.drawable.red_button);
						activity.titleView.getPaint().setFakeBoldText(false);
						activity.subtitleView.getPaint().setFakeBoldText(true);
						activity.titleView.setTextColor(activity
								.getResources().getColor(R.color.text_gray));
						activity.subtitleView.setTextColor(activity
								.getResources().getColor(R.color.item_km_black));
						activity.mapToggleIcon.setVisibility(View.VISIBLE);
						activity.cancelView.setVisibility(View.GONE);
					}
				} else {
					// When the car is full, the start-trip state appears at once whatever the
					// elapsed time, followed by tip dialog 2.
					if (activity.reward != 0)
						this.activity.showTipDialog(4);
					activity.orderState = 0;
					activity.listContainer.setVisibility(View.GONE);
					activity.releLayout.setVisibility(View.VISIBLE);
					activity.timeNumView.setText("0:00");
					activity.circleView.setProgress(360.0D);
					activity.countdownButton.setText("开始行程");
					activity.countdownButton.setEnabled(true);
					activity.countdownButton.setTextColor(activity
							.getResources().getColor(R.color.white));
					activity.countdownButton
							.setBackgroundResource(R.drawable.red_button);
					activity.titleView.getPaint().setFakeBoldText(false);
					activity.subtitleView.getPaint().setFakeBoldText(true);
					activity.titleView.setTextColor(activity
							.getResources().getColor(R.color.text_gray));
					activity.subtitleView.setTextColor(activity.getResources()
							.getColor(R.color.item_km_black));
					activity.mapToggleIcon.setVisibility(View.VISIBLE);
					activity.cancelView.setVisibility(View.GONE);
					activity.showTipDialog(2);

				}
			} else {// 还没有乘客上车

				// No passenger has paid yet, so orderState is 0 whether or not time remains.
				activity.orderState = 0;
				if (off < (30 * 60 * 1000)) {

					activity.timer = new WaitingPayCountDownTimer(activity,
							30 * 60 * 1000 - off, 1000);
					activity.timer.start();


				} else {
					// The time has expired with no passenger. The button is disabled showing
					// 00:00, and fixednopay is sent with its reply going to orderObserver.
					activity.listContainer.setVisibility(View.GONE);
					activity.releLayout.setVisibility(View.VISIBLE);
					activity.cancelView.setVisibility(View.GONE);
					activity.titleView.getPaint().setFakeBoldText(false);
					activity.subtitleView.getPaint().setFakeBoldText(true);
					activity.titleView.setTextColor(activity
							.getResources().getColor(R.color.text_gray));
					activity.subtitleView.setTextColor(activity
							.getResources().getColor(R.color.item_km_black));
					activity.timeNumView.setText("0:00");
					activity.circleView.setProgress(360.0D);
					activity.countdownButton.setText("00:00");
					activity.countdownButton.setEnabled(false);
					RequestSender sender = new RequestSender();
					String param = RequestJson.buildUserKeyJson(
							PreferenceUtil.getString(
									activity.getApplicationContext(),
									"mUserKey",
									null),
							PreferenceUtil.getInt(
									this.activity.getApplicationContext(), "mUserId", 0));
					sender.send(this.activity.context,
							"fixednopay", param,
							this.activity.orderObserver);
				}
			}
		}
		// Codes 10011 and 10015 send the same request, and its reply goes to payMessageObserver.
		// Only 10015 also shows tip dialog 5.
		if (msg.what == 10011) {
			RequestSender sender = new RequestSender();
			String param = RequestJson.buildUserKeyJson(PreferenceUtil
							.getString(activity.getApplicationContext(), "mUserKey",
									null),
					PreferenceUtil
							.getInt(activity.getApplicationContext(), "mUserId", 0));
			sender.send(activity.context,
					"tuisongdriverpassengerpaymsg", param,
					activity.payMessageObserver);
		}
		if (msg.what == 10015) {
			RequestSender sender = new RequestSender();
			String param = RequestJson.buildUserKeyJson(PreferenceUtil
							.getString(activity.getApplicationContext(), "mUserKey",
									null),
					PreferenceUtil
							.getInt(activity.getApplicationContext(), "mUserId", 0));
			sender.send(activity.context,
					"tuisongdriverpassengerpaymsg", param,
					activity.payMessageObserver);
			activity.showTipDialog(5);
		}
	}
}
