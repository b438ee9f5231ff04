/*
 * Periodic check driven by PinCheService's handler; it reposts itself every 15 seconds. Each run
 * restarts MessageService, then looks at the shared location connection. If there is no
 * connection, or MessageCenter.replied was not set since the last run, the connection is dropped
 * and, when the network is up, initHandler is asked to rebuild it. Otherwise the current location
 * is sent and replied is cleared, so silence can be detected next time.
 */
package com.lanrono.driver.server;

import android.content.Intent;
import android.os.Message;

import com.lanrono.driver.app.AppConfig;
import com.lanrono.driver.app.AppContext;
import com.lanrono.driver.app.AppUtils;
import com.lanrono.driver.request.JsonUtil;
import com.lanrono.driver.request.MessageCenter;

class HeartbeatRunnable implements Runnable {

	final PinCheService service;

	HeartbeatRunnable(PinCheService service) {
		this.service = service;
	}

	@Override
	public void run() {

		try {
			// startService on a service that is already running does not create a second instance,
			// so this only ensures MessageService is running.
			service.startService(new Intent(service.context,
					MessageService.class));
		} catch (Exception e) {
			e.printStackTrace();
		}

		AppConfig.logError("PinCheService", "15 seconds, a network examination");
		if (AppContext.locationService != null) {

			if (!MessageCenter.replied) {
				// 超过15秒没有回复
				AppConfig.logInfo("PinCheService", "No reply");
				try {
					if (AppContext.locationService != null) {
						AppContext.locationService.stop();
					}
					AppContext.locationService = null;

				} catch (Exception e) {
					e.printStackTrace();
				}

				AppConfig.logInfo("PinCheService", "The network is connected no reply");
				if (AppUtils.isNetworkAvailable(service.context)) {
					AppContext.initHandler.sendMessage(Message.obtain());
				}
			} else {
				try {
					if (AppContext.locationService != null) {
						// 上传地理位置
						try {
							AppContext.locationService
									.send(JsonUtil
											.buildLocationJson(AppContext.getUserKey(), AppContext.getDriverId(),AppContext.longitude,
													AppContext.latitude));

						} catch (Exception e) {
							e.printStackTrace();
						}

					}

				} catch (Exception e) {
					e.printStackTrace();
				}
				MessageCenter.replied = false;
			}

		} else {
			AppConfig.logInfo("PinCheService", "The network is connected is null");
			if (AppUtils.isNetworkAvailable(service.context)) {
				AppContext.initHandler.sendMessage(Message.obtain());
			}

		}

		service.handler.postDelayed(this, 15 * 1000);
	}
}
