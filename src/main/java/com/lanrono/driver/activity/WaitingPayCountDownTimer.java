/*
 * Drives the waiting-for-payment countdown on the WaitingPay screen. Each tick redraws the
 * remaining time in two views and advances a progress circle. When the timer ends, the screen
 * switches to its expired layout and sends a push request through RequestSender with the stored
 * user key and id, and the reply goes to the screen's payMessageObserver.
 */
package com.lanrono.driver.activity;

import android.os.CountDownTimer;
import android.text.Html;
import android.view.View;

import com.lanrono.driver.request.RequestJson;
import com.lanrono.driver.util.PreferenceUtil;
import com.lanrono.driver.util.RequestSender;
import com.example.aapinche_driver.R;

class WaitingPayCountDownTimer extends CountDownTimer
{
  final WaitingPay waitingPay;
  
  public WaitingPayCountDownTimer(WaitingPay pay, long millisInFuture, long countDownInterval)
  {
    super(millisInFuture, countDownInterval);
	this.waitingPay = pay;
  }

  public void onFinish()
  {
	// On expiry the order state is set to 0, both time displays are pinned to zero, the circle is
	// drawn full at 360 and the button is disabled.
	waitingPay.orderState = 0;
	waitingPay.listContainer.setVisibility(View.GONE);
	this.waitingPay.releLayout.setVisibility(View.VISIBLE);
	this.waitingPay.timeNumView.setText("0:00");
	this.waitingPay.circleView.setAngle(360.0D);
	this.waitingPay.countdownButton.setText("00:00");
	this.waitingPay.countdownButton.setEnabled(false);
	this.waitingPay.titleView.getPaint().setFakeBoldText(false);
	this.waitingPay.subtitleView.getPaint().setFakeBoldText(true);
	this.waitingPay.titleView.setTextColor(this.waitingPay.getResources().getColor(R.color.text_gray));
	this.waitingPay.subtitleView.setTextColor(this.waitingPay.getResources().getColor(R.color.item_km_black));
	this.waitingPay.mapToggleIcon.setVisibility(View.VISIBLE);
	this.waitingPay.cancelView.setVisibility(View.GONE);
	// The key falls back to null and the id to 0 when preferences hold no user.
	RequestSender sender = new RequestSender();
	sender.sendRequest(this.waitingPay.context, "tuisongdriverpassengerpaymsg", RequestJson.buildKeyUserOnlyJson(PreferenceUtil.getString(this.waitingPay.getApplicationContext(), "mUserKey", null), PreferenceUtil.getInt(this.waitingPay.getApplicationContext(), "mUserId", 0)), waitingPay.payMessageObserver);
  }

  public void onTick(long millisUntilFinished)
  {
    // Splits the remaining time into minutes and seconds. For example, 125000 ms gives 2 minutes and
    // 5 seconds, shown as "2:05".
    int minutes = (int)(millisUntilFinished / 1000L / 60L);
    int seconds = (int)(millisUntilFinished / 1000L % 60L);
    // fee grows by 0.2 on each tick and is used directly as the circle angle, against the 360 set
    // at finish; with a one-second interval, the circle advances by 0.2 each second.
    this.waitingPay.fee = (float)(0.2D + this.waitingPay.fee);
    // Seconds below ten get a leading zero, so 65000 ms shows as "1:05" rather than "1:5".
    if (seconds < 10)
    {
    	this.waitingPay.timeNumView.setText(minutes + ":" + "0" + seconds);
    	this.waitingPay.countdownButton.setText(Html.fromHtml("<font color='#999999'>" + "剩余时间" + "</font>" + " " + minutes + ":" + "0" + seconds));
    }
    else
    {
    	this.waitingPay.timeNumView.setText(minutes + ":" + seconds);
    	this.waitingPay.countdownButton.setText(Html.fromHtml("<font color='#999999'>" + "剩余时间" + "</font>" + " " + minutes + ":" + seconds));
    }
    this.waitingPay.circleView.setAngle(this.waitingPay.fee);
  }
}
