/*
 * Shows the remaining whole seconds in the owner's countdown text and hides that view at the end.
 */
package com.lanrono.driver.activity;

import android.os.CountDownTimer;
import android.view.View;

/**
 * 倒计时
 * 
 */
class CountdownTimer extends CountDownTimer
{
	final GetCaseSuccess owner;
	public CountdownTimer(GetCaseSuccess activity, long millisInFuture, long countDownInterval)
	{
		super(millisInFuture, countDownInterval);
		this.owner = activity;
	}

	public void onFinish()
	{
		owner.countdownText.setVisibility(View.GONE);
	}

	public void onTick(long millisUntilFinished)
	{
		// Integer division drops the fraction, so 4999 ms shows as 4.
		owner.countdownText.setText((millisUntilFinished / 1000) + "");
	}
};
