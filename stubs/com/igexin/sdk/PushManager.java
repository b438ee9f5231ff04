// Stand-in for the Getui push SDK's PushManager: keeps the bound alias; sends nothing over the network.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
	private static final PushManager INSTANCE = new PushManager();

	private Context context;
	private String alias;

	public static PushManager getInstance() {
		return INSTANCE;
	}

	/** The alias this client is bound to, or null. */
	public static String getBoundAlias() {
		return INSTANCE.alias;
	}

	public void initialize(Context context) {
		this.context = context.getApplicationContext();
	}

	public boolean bindAlias(Context context, String alias) {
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
