/*
 * Runs the owner's refresher if one is set; with none, the run does nothing.
 */
package com.lanrono.driver.activity;

/**
 * 刷新
 * 
 */
class RefreshRunnable implements Runnable
{
	final HomePageOne owner;
	RefreshRunnable(HomePageOne activity)
	{
		super();
		this.owner = activity;
	}

	public void run()
	{
		if (owner.refresher != null)
		{
			owner.refresher.refresh();
		}
	}
};
