/*
 * Reacts to update dialog buttons. When the owner requires a forced update and code 6 arrives, it
 * shows a toast, stops both background services, finishes the owner and then every activity on
 * ActivityStack. Other codes, or any code without forceUpdate, do nothing.
 */
package com.lanrono.driver.activity;

import android.content.Intent;

import com.lanrono.driver.app.ActivityStack;
import com.lanrono.driver.server.MessageService;
import com.lanrono.driver.server.PinCheService;
import com.lanrono.driver.util.ToastUtil;
import com.umeng.update.UmengDialogButtonListener;

class UpdateDialogButtonListener implements UmengDialogButtonListener {
	final HomePageOne owner;
	UpdateDialogButtonListener(HomePageOne activity) {
		super();
		this.owner = activity;
	}

	public void onClick(int code) {
		if (code == 6 && owner.forceUpdate) {
			ToastUtil.show(
					owner.context,
					"非常抱歉，您需要更新应用才能继续使用");
			owner.stopService(new Intent(owner.context,
					PinCheService.class));
			owner.stopService(new Intent(owner.context,
					MessageService.class));
			owner.finish();
			ActivityStack.getInstance().finishAll();
		}
	}

}
