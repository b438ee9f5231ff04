package com.lanrono.driver.activity;

class PayQueryDelayTask implements Runnable{
	
	private final PayResultHandler handler;
	
	PayQueryDelayTask(PayResultHandler handler){
		this.handler = handler;
	}

	@Override
	public void run() {
		// Goes through mHandler, so the check runs on that handler's thread.
		handler.activity.mHandler.sendEmptyMessage(3);
	}
	
}
