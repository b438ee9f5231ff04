/*
 * Parses a connect reply string into a ReturnMode and then either calls refresh(1) on
 * HomePageOne.instance or sends a driverinit request whose reply goes to a DriverInitObserver
 * holding this manager. The constructor stores the context and client and caches the parsed
 * action. handleConnectResult works only from that cached ReturnMode, so it must run after
 * construction. requestDriverInit builds its body from the current AppContext user key and driver
 * id and sends it through a RequestSender that shows a dialog.
 */
package com.lanrono.driver.request;

import android.content.Context;
import android.os.Handler;

import com.lanrono.driver.activity.HomePageOne;
import com.lanrono.driver.app.AppConfig;
import com.lanrono.driver.app.AppContext;
import com.lanrono.driver.bean.ReturnMode;
import com.lanrono.driver.constant.StatusCode;
import com.lanrono.driver.util.RequestSender;
import com.lanrono.driver.view.DriverViewListener;

public class ConnectManager {

	Context context;
	private ReturnMode returnMode;
	private String action;

	/**
	 * A null or empty result skips parsing, leaving returnMode null and action null; a parse that
	 * yields null is skipped the same way.
	 */
	public ConnectManager(Context context, String result, MessageClient client) {
		this.client = client;
		this.context = context;
		if (result != null && !result.equals("")) {
			returnMode = JsonUtil.fromJson(result, ReturnMode.class);
			if (returnMode != null) {
				AppConfig.logInfo("Connect", returnMode.toString());
				action = returnMode.getAction();
			}
		}
	}
	/**
	 * Never returns null: a missing action comes back as an empty string.
	 */
	public String getAction(){
		return action!=null?action:"";
	}
	public ReturnMode getReturnMode() {
		return returnMode;
	}
	/**
	 * Field initializers run before the constructor body, so these listeners receive this before
	 * context and client are assigned.
	 */
	DriverViewListener viewListener = new ConnectListenerImpl(this);
	Handler handler = new ConnectHandler(this);
	public DriverViewListener listener = new ConnectStateListener(this);
	private MessageClient client;

	public void requestDriverInit() {
		String requestBody = RequestJson.buildUserKeyJson(
				AppContext.getUserKey(), AppContext.getDriverId());
		RequestSender sender = new RequestSender();
		sender.setShowDialog(true);
		// The send uses the application-wide AppContext.context, while the observer reaches this
		// manager's own context for starting activities.
		sender.send(AppContext.context, "driverinit", requestBody,
				new DriverInitObserver(this));
	}

	/**
	 * Synchronized, so concurrent calls on one manager run one at a time. A successful reply does
	 * nothing when locationService is null or the order status equals ISSUCESS.
	 */
	public synchronized void handleConnectResult() {
		if (returnMode != null && returnMode.getSuccess()) {
			// Only refresh when location is running and there is no active order
			if(AppContext.locationService != null && OrderManager.getInstance().getStatus() != StatusCode.ISSUCESS){
				if (HomePageOne.instance!=null) {
					AppConfig.logError("Connect", "conte");
					try {
						// An exception thrown by refresh is printed and swallowed, so it never
						// reaches the caller.
						HomePageOne.instance.refresh(1);							
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					requestDriverInit();
 				}
			 
			}
		} else {
			// Any unsuccessful, empty or unparsable reply always triggers a fresh driverinit request.
			requestDriverInit();
		}
		 
	}

}
