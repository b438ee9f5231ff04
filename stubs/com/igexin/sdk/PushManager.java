// Stand-in for the Getui push SDK's PushManager: gives the app its client id, keeps the bound alias, delivers the server stand-in's pushes to that alias; no network.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;

public class PushManager {
	private static final PushManager INSTANCE = new PushManager();

	private volatile Context context;
	private volatile String alias;

	public static PushManager getInstance() {
		return INSTANCE;
	}

	/** The alias this client is bound to, or null. */
	public static String getBoundAlias() {
		return INSTANCE.alias;
	}

	/** Like the SDK, tells the app's receiver its client id (action 10002). */
	public void initialize(Context context) {
		this.context = context.getApplicationContext();
		Intent intent = new Intent("com.igexin.sdk.action.PUSH");
		intent.setPackage(this.context.getPackageName());
		intent.putExtra("action", 10002);
		// Derived from the package name, so it never changes; Getui's service assigns the real
		// client id.
		intent.putExtra("clientid", "cid" + this.context.getPackageName().hashCode());
		this.context.sendBroadcast(intent);
	}

	/** The push service's part: the payload reaches the app (action 10001) when alias is the bound one. */
	public static boolean deliver(String alias, String payload) {
		Context context = INSTANCE.context;
		if (context == null || !alias.equals(INSTANCE.alias)) {
			return false;
		}
		Intent intent = new Intent("com.igexin.sdk.action.PUSH");
		intent.setPackage(context.getPackageName());
		intent.putExtra("action", 10001);
		intent.putExtra("payload", payload.getBytes(StandardCharsets.UTF_8));
		new Handler(Looper.getMainLooper()).post(() -> context.sendBroadcast(intent));
		return true;
	}

	public boolean bindAlias(Context context, String alias) {
		// Binds at once with no service call; Getui's SDK binds through its service.
		this.alias = alias;
		return true;
	}

	public boolean unBindAlias(Context context, String alias) {
		if (alias != null && alias.equals(this.alias)) {
			this.alias = null;
			return true;
		}
		return false;
	}

	/** No network: the receipt is not sent. */
	public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
		return false;
	}
}
