/*
 * Runs on a thread started by MessageService when an order is accepted: demand type 2 plays sound
 * 0, and any other type plays sound 7.
 */
package com.lanrono.driver.server;

import com.lanrono.driver.app.AppContext;
import com.lanrono.driver.app.AppUtils;
import com.lanrono.driver.bean.CheckDriver;

class DemandRunnable  implements Runnable{
	final MessageService service;
	private final CheckDriver mode;
	
	DemandRunnable(MessageService service, CheckDriver checkMode){
		this.service = service;
		this.mode = checkMode;
	}
	
	@Override
	public void run() {
		 if (mode.getDemandType() == 2) {
			 AppUtils.playSound(AppContext.context, 0);
		 }
		 else {
			 
			 AppUtils.playSound(AppContext.context, 7);
		 }
	}
}
