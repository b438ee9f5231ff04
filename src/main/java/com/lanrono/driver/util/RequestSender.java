/*
 * Configure with the setters and put, then call send or one of its aliases. send may open the
 * screen's loading dialog and wrap the observer in a DialogObserver, builds the url, and posts
 * either the raw JSON or form params with the JSON under "json".
 */
package com.lanrono.driver.util;

import android.content.Context;

import com.lanrono.driver.app.AppConfig;
import com.lanrono.driver.app.callback.ConnectCallback;
import com.lanrono.driver.net.NetManager;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Sends the JSON body of an action to AppConfig.getServerUrl() + action. The observer's onstart
 * comes from the response handler's onStart.
 */
public class RequestSender {
	private boolean showDialog = false;
	private boolean background = false;
	private boolean multipart = false;
	/**
	 * params lives as long as the instance, so files added with put and the json field remain for
	 * later sends.
	 */
	private RequestParams params = new RequestParams();

	public void send(Context context, String action, String json,
			NetManager.JSONObserver observer) {
		NetManager.JSONObserver target = observer;
		// The loading dialog is shown only for a screen that is a ConnectCallback.
		if (showDialog && !background && context instanceof ConnectCallback) {
			ConnectCallback callback = (ConnectCallback) context;
			callback.onConnected(context, "正在加载...");
			target = new DialogObserver(callback, observer);
		}
		String url = AppConfig.getServerUrl() + action;
		if (multipart) {
			// params and any files are sent only in multipart mode; otherwise they are ignored and
			// json is the body.
			params.put("json", json);
			NetManager.getInstance().post(context, url, params, target);
		} else {
			NetManager.getInstance().post(context, url, json, target);
		}
	}

	public void sendRequest(Context context, String action, String json,
			NetManager.JSONObserver observer) {
		send(context, action, json, observer);
	}

	public void post(Context context, String action, String json,
			NetManager.JSONObserver observer) {
		send(context, action, json, observer);
	}

	public void a(Context context, String action, String json,
			NetManager.JSONObserver observer) {
		send(context, action, json, observer);
	}

	public void setShowDialog(boolean showDialog) {
		this.showDialog = showDialog;
	}

	public void setBackground(boolean background) {
		this.background = background;
	}

	public void setMultipart(boolean multipart) {
		this.multipart = multipart;
	}

	public void put(String name, File file) throws FileNotFoundException {
		params.put(name, file);
	}
}
