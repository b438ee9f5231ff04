/*
 * Adapts async HTTP JSON callbacks to a NetManager.JSONObserver by passing start, failure and both
 * success forms to the observer before the base handler runs. A JSON success whose "Msg" is the
 * AppKey error text logs the driver out. Logout unbinds the push alias and stops the location
 * service. It then opens Login with exit=1000, clears the stored user key, stops PinCheService and
 * MessageService, and finishes every activity on the stack.
 */
package com.lanrono.driver.net;

import android.content.Context;
import android.content.Intent;

import com.lanrono.driver.activity.Login;
import com.lanrono.driver.app.ActivityStack;
import com.lanrono.driver.app.AppConfig;
import com.lanrono.driver.app.AppContext;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.lanrono.driver.server.MessageService;
import com.lanrono.driver.server.PinCheService;
import com.lanrono.driver.util.PreferenceUtil;
import com.igexin.sdk.PushManager;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class ObserverResponseHandler extends JsonHttpResponseHandler {
	private final NetManager.JSONObserver observer;
	private final Context context;
	private final NetManager manager;

	/**
	 * The first context is not used (the base handler takes none); logoutContext is kept for the
	 * logout.
	 */
	ObserverResponseHandler(NetManager manager, Context context,
                            NetManager.JSONObserver callback, Context logoutContext) {
		super();
		this.manager = manager;
		this.observer = callback;
		this.context = logoutContext;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, JSONObject object) {
		// The observer always gets the same fixed text; the status code and throwable are not
		// passed on.
		observer.failure("网络异常，请稍后重试");
		super.onFailure(statusCode, headers, throwable, object);
	}

	@Override
	public void onStart() {
		observer.onstart();
		super.onStart();
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString) {
		observer.success(responseString);
		AppConfig.logDebug("msg", responseString);

		super.onSuccess(statusCode, headers, responseString);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			JSONObject jsonObject) {
		// The observer sees the response before the AppKey check, so it receives it even when a
		// logout follows.
		observer.success(jsonObject);

		try {
			// getString throws JSONException when "Msg" is absent; that is caught below and the
			// response continues as normal.
			if (jsonObject.getString("Msg").equals("AppKey错误")) {
				// AppKey失效时退出登录
				try {
					PushManager.getInstance().unBindAlias(
							context,PreferenceUtil.getInt(
									context.getApplicationContext(),
									"mUserId", 0)+"");
					if (AppContext.locationService != null) {
						AppContext.locationService.stop();
					}
					Intent intent = new Intent(context, Login.class);
					intent.putExtra("exit", 1000);
					// NEW_TASK is required because this context need not be an Activity, and a
					// non-Activity context cannot start an activity without it.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
					PreferenceUtil.putString(context, "mUserKey","");
					context.stopService(new Intent(context,
							PinCheService.class));
					context.stopService(new Intent(context,
							MessageService.class));
					ActivityStack.getInstance().finishAll();
					// Returning skips the debug log and the base onSuccess. If any logout step
					// throws, the catch falls through to them instead.
					return;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		AppConfig.logDebug("msg", jsonObject.toString());
		super.onSuccess(statusCode, headers, jsonObject);
	}


}
