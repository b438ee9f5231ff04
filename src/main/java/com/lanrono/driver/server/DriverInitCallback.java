/*
 * Passes its superclass a ConnectManager built from the service, a null text and
 * AppContext.locationService; it adds no behaviour of its own.
 */
package com.lanrono.driver.server;

import com.lanrono.driver.app.AppContext;
import com.lanrono.driver.request.ConnectManager;
import com.lanrono.driver.request.DriverInitObserver;

/**
 * The driverinit reply of MessageService: handled as DriverInitObserver does, with the service as
 * the context.
 */
class DriverInitCallback extends DriverInitObserver {

	DriverInitCallback(MessageService service) {
		super(new ConnectManager(service, null, AppContext.locationService));
	}
}
