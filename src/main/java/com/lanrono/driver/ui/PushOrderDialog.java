/*
 * Keeps one static PushOrderDialog whose content is a single padded TextView. getInstance decides
 * whether to reuse or replace it, and showPush fills it with a PushMode's route and binds a tap
 * handler. Callers get the instance first, then call showPush; repeated pushes update the open
 * dialog instead of stacking new ones.
 */
package com.lanrono.driver.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.lanrono.driver.bean.PushMode;
import com.lanrono.driver.listener.DialogListener;

/**
 * The new-order popup: one shared dialog that shows a pushed order.
 * A screen asking for it gets a fresh one bound to itself unless the popup is open.
 */
public class PushOrderDialog extends Dialog {
	private static PushOrderDialog instance;
	private final Context owner;
	private final DialogListener listener;
	private final TextView orderText;

	private PushOrderDialog(Context context, DialogListener listener) {
		super(context);
		this.owner = context;
		this.listener = listener;
		orderText = new TextView(context);
		orderText.setPadding(30, 30, 30, 30);
		orderText.setTextSize(18);
		setContentView(orderText);
	}

	public static synchronized PushOrderDialog getInstance(Context context,
			DialogListener listener) {
		// The dialog is replaced only when an Activity other than owner asks and nothing is
		// showing. For example, screen B asking while A's popup is open gets A's dialog, and B's
		// listener argument is dropped.
		if (instance == null || (context instanceof Activity
				&& instance.owner != context && !instance.isShowing())) {
			instance = new PushOrderDialog(context, listener);
		}
		return instance;
	}

	public static PushOrderDialog getInstance(Context context) {
		return getInstance(context, null);
	}

	/**
	 * "1" is a real-time order, any other type a booked one. A tap opens SetPrice with the order.
	 */
	public void showPush(Context context, PushMode pushMode) {
		setTitle(pushMode.getType().equals("1") ? "实时订单" : "预约订单");
		orderText.setText(pushMode.getStartAddress() + "到" + pushMode.getEndAddress());
		orderText.setOnClickListener(new PushOrderClickListener(this, pushMode));
		if (!isShowing()) {
			show();
		}
	}
}
