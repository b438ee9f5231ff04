package com.lanrono.driver.server;

import android.os.Handler;
import android.os.Message;

import com.lanrono.driver.constant.StatusCode;
import com.lanrono.driver.request.VoicePlayer;
import com.lanrono.driver.request.OrderManager;
import com.lanrono.driver.ui.PushOrderDialog;

/**
 * Only when the shared loading dialog is hidden does it stop the order voice and reset order state
 * to NONE. The reset still runs if stopping the voice throws.
 */
class MessageHandler extends Handler {
	final MessageService service;

	MessageHandler(MessageService myService) {
		service = myService;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		if (!PushOrderDialog.getInstance(service, null).isShowing()) {
			try {

				VoicePlayer.getInstance(service.context).stop();

			} catch (Exception e) {
				e.printStackTrace();
			}
			OrderManager.getInstance().reset();
			OrderManager.getInstance().setStatus(StatusCode.NONE);
		}
	}
}
