/*
 * Handler whose handleMessage does nothing, so any message posted to it is dropped without effect.
 */
package com.lanrono.driver.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 空实现 Handler
 * 
 */
class EmptyMessageHandler extends Handler
{
	final HomePageOne owner;
	EmptyMessageHandler(HomePageOne activity)
	{
		super();
		this.owner = activity;
	}

	public void handleMessage(Message message)
	{
		
	}
};
