/*
 * A process-wide holder of the pushed-order status and the latest PushMode; refresh redraws the
 * open new-order popup from the held order.
 */
package com.lanrono.driver.request;

import com.lanrono.driver.app.AppContext;
import com.lanrono.driver.bean.PushMode;
import com.lanrono.driver.constant.StatusCode;
import com.lanrono.driver.ui.PushOrderDialog;

/**
 * Holds the state of the current pushed order (a StatusCode) and the order itself.
 */
public class OrderManager {
	private static OrderManager instance;
	/**
	 * Starts at StatusCode.NONE; setStatus is the only writer.
	 */
	private int status = StatusCode.NONE;
	private PushMode pushMode;

	public static synchronized OrderManager getInstance() {
		if (instance == null) {
			instance = new OrderManager();
		}
		return instance;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setPushMode(PushMode pushMode) {
		this.pushMode = pushMode;
	}

	/**
	 * Forgets the held order.
	 */
	public void reset() {
		// The status is left as it is.
		pushMode = null;
	}

	/**
	 * Shows the updated order in the new-order popup when that is open.
	 */
	public void refresh() {
		PushOrderDialog dialog = PushOrderDialog.getInstance(AppContext.context);
		// With no held order, an open popup is left as it is.
		if (dialog.isShowing() && pushMode != null) {
			dialog.showPush(AppContext.context, pushMode);
		}
	}
}
