/*
 * Runnable that calls PayBank.checkPaymentStatus on whatever thread runs it.
 */
package com.lanrono.driver.activity;

class PayBankRefreshTask implements Runnable{

	private final PayBank activity;
	
	PayBankRefreshTask(PayBank activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.checkPaymentStatus();
	}

}
