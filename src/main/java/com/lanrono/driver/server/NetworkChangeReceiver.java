/*
 * On a connectivity-change broadcast, tells every MessageCenter listener whether the network is
 * available. If there is no active available network, it marks the shared location connection as
 * not running, stops it and sets it to null. That null makes HeartbeatRunnable post to initHandler
 * on a later run once the network is back. The custom action branch does nothing.
 */
package com.lanrono.driver.server;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.lanrono.driver.app.AppContext;
import com.lanrono.driver.app.AppUtils;
import com.lanrono.driver.request.ConnectivityListener;
import com.lanrono.driver.request.MessageCenter;

import java.util.ArrayList;

public class NetworkChangeReceiver extends BroadcastReceiver {
	private ConnectivityManager connectivityManager;
	private NetworkInfo networkInfo;

	@Override
	public void onReceive(Context context, Intent intent) {

		String receiveAction = intent.getAction();

		if (receiveAction
				.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
			Log.d("MyReceiver", "网络状态已经改变");

			// The cast treats listeners as an ArrayList; MessageService adds itself to this list
			// in onCreate.
			for (ConnectivityListener connectivityListener : (ArrayList<ConnectivityListener>) MessageCenter.listeners) {
				connectivityListener
						.onNetworkChanged(AppUtils.isNetworkAvailable(context));
			}
			connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			networkInfo = connectivityManager.getActiveNetworkInfo();

			if (networkInfo != null && networkInfo.isAvailable()) {

			} else {
				if (AppContext.locationService != null) {
					AppContext.locationService.running = false;
					AppContext.locationService.stop();
				}
				AppContext.locationService = null;
			}

		}
		else if (receiveAction.equals("com.lanrono.driver.server")) {

		}
	}
}
