/*
 * Each run polls and reposts itself while isPolling holds; once the flag is cleared, the next run
 * removes itself instead.
 */
package com.lanrono.driver.activity;

/**
 * 每10秒重复执行一次，直到停止轮询
 * 
 */
class PollRunnable implements Runnable
{
	final GetCaseSuccess owner;
	PollRunnable(GetCaseSuccess activity)
	{
		super();
		this.owner = activity;
	}

	public void run()
	{
		if (owner.isPolling)
		{
			owner.poll();
			owner.pollHandler.postDelayed(this, 10000);
		}
		else
		{
			owner.pollHandler.removeCallbacks(this);
		}

	}
};
