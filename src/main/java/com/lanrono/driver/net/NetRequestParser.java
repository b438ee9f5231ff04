package com.lanrono.driver.net;

import com.lanrono.driver.app.AppConfig;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Volley request that parses the response body into a JSONObject. The short constructor makes it a
 * POST.
 */
public class NetRequestParser extends Request {
	private final Listener mListener;
	Response.ErrorListener mErrorListener;
	private Map params;

	/**
	 * Creates a new request with the given method.
	 * 
	 * @param method
	 *            the request {@link Method} to use
	 * @param url
	 *            URL to fetch the JSON at
	 * @param listener
	 *            Listener to receive the JSON response
	 * @param errorListener
	 *            Error listener, or null to ignore errors
	 */
	public NetRequestParser(int method, String url, Listener listener,
			ErrorListener errorListener) {
		super(method, url, errorListener);
		mListener = listener;
		mErrorListener = errorListener;
	}

	/**
	 * Creates a new POST request.
	 * 
	 * @param url
	 *            URL to fetch the JSON at
	 * @param listener
	 *            Listener to receive the JSON response
	 * @param errorListener
	 *            Error listener, or null to ignore errors
	 */
	public NetRequestParser(String url, Listener listener,
			ErrorListener errorListener) {
		this(Method.POST, url, listener, errorListener);
	}

	@Override
	protected void deliverResponse(Object response) {
		// Bridges the raw Request callback to the typed overload below.
		deliverResponse((JSONObject) response);
	}

	protected void deliverResponse(JSONObject response) {
		mListener.onResponse(response);
	}

	@Override
	protected Map getParams() throws AuthFailureError {
		// With no params set, the call falls back to Volley's default.
		return params == null ? super.getParams() : params;
	}

	@Override
	public RetryPolicy getRetryPolicy() {
		// Allows a 30 s timeout with 0 retries, so a timed-out POST is never sent a second time.
		return new DefaultRetryPolicy(30 * 1000, 0,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
	}

	@Override
	protected Response parseNetworkResponse(NetworkResponse response) {
		try {
			// The charset comes from the Content-Type header. Volley uses ISO-8859-1 when the
			// header names none.
			String jsonString = new String(response.data,
					HttpHeaderParser.parseCharset(response.headers));
			AppConfig.logInfo("NetWorkData", new String(response.data,
					HttpHeaderParser.parseCharset(response.headers)));
			return Response.success(new JSONObject(jsonString),
					HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			// A bad charset and malformed JSON both reach the error listener as a ParseError.
			return Response.error(new ParseError(response));
		} catch (JSONException je) {
			return Response.error(new ParseError(response));
		}
	}

	public void setParams(Map params) {
		this.params = params;
	}
}
