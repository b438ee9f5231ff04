/*
 * Keeps one lazily created AsyncHttpClient behind a process-wide instance and sends GET, JSON POST
 * and form POST requests through it. Every request wraps the caller's JSONObserver in an
 * ObserverResponseHandler, which turns the HTTP reply into calls on that observer. Callers may
 * skip init, because getClient builds the client on first use.
 */
package com.lanrono.driver.net;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.ResponseHandlerInterface;
import com.loopj.android.http.RequestParams;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.json.JSONObject;

/**
 * Holds the HTTP client. Every reply goes through ObserverResponseHandler to a JSONObserver.
 */
public class NetManager {
	private static NetManager instance;
	private AsyncHttpClient client;

	public NetManager() {
	}

	/**
	 * synchronized so that concurrent first calls still create only one instance.
	 */
	public static synchronized NetManager getInstance() {
		if (instance == null) {
			instance = new NetManager();
		}
		return instance;
	}

	public void init(Context context) {
		// Each request gets its own context (a child of the client's), so requests that overlap keep their own connection.
		client = new AsyncHttpClient() {
			@Override
			protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient client, HttpContext httpContext,
					HttpUriRequest request, String contentType, ResponseHandlerInterface handler, Context context) {
				return super.newAsyncHttpRequest(client, new BasicHttpContext(httpContext), request, contentType, handler,
						context);
			}
		};
	}

	/**
	 * Builds the client on first use when init was never called; calling init again replaces the
	 * client.
	 */
	private AsyncHttpClient getClient() {
		if (client == null) {
			init(null);
		}
		return client;
	}

	/**
	 * params go into the URL's query string.
	 */
	public void get(Context context, String url, RequestParams params,
			JSONObserver observer) {
		getClient().get(context, url, params,
				new ObserverResponseHandler(this, context, observer, context));
	}

	/**
	 * Posts the JSON text as the request body.
	 */
	public void post(Context context, String url, String json,
			JSONObserver observer) {
		getClient().post(context, url,
				new StringEntity(json, ContentType.APPLICATION_JSON), null,
				new ObserverResponseHandler(this, context, observer, context));
	}

	/**
	 * Posts a form; it is sent as multipart when it holds files.
	 */
	public void post(Context context, String url, RequestParams params,
			JSONObserver observer) {
		getClient().post(context, url, params,
				new ObserverResponseHandler(this, context, observer, context));
	}

	/**
	 * The interface ObserverResponseHandler calls. The observers in this package act only on the
	 * JSONObject success and on failure, and leave the String overload empty.
	 */
	public interface JSONObserver {
		void onstart();

		void success(String result);

		void success(JSONObject result);

		void failure(String error);
	}
}
