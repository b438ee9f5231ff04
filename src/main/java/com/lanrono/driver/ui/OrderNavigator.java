/*
 * Sends the app to a screen chosen from an order state code, and shows a pay-success style dialog.
 * startActivityByCode is static and matches exact code strings, so an unknown or null code starts
 * nothing. The dialog needs an Activity context and cannot be cancelled with back. Its button
 * dismisses it and then runs the optional callback.
 */
package com.lanrono.driver.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrono.driver.activity.CarPoolingLoading;
import com.lanrono.driver.activity.OrderSuccess;
import com.lanrono.driver.activity.WaitingPay;
import com.lanrono.driver.app.AppContext;
import com.example.aapinche_driver.R;

import java.util.ArrayList;

public class OrderNavigator {

	static OrderNavigator instance;

	public static ArrayList resultCallbacks = new ArrayList();

	/**
	 * Creates the single instance on the first call and returns that same instance afterwards.
	 */
	public static OrderNavigator getInstance() {
		if (instance == null) {
			instance = new OrderNavigator();
		}

		return instance;
	}

	public static void startActivityByCode(Context context, String stateCode) {
		// Putting the literal first lets a null code fall through to no action. Codes 10003, 10004
		// and 10011 all open WaitingPay. For 10015, an AppContext.status of 0 opens WaitingPay and
		// any other value opens OrderSuccess.
		if ("10001".equals(stateCode)) {
			context.startActivity(new Intent(context, CarPoolingLoading.class));
		} else if ("10003".equals(stateCode)) {
			context.startActivity(new Intent(context, WaitingPay.class));
		} else if ("10004".equals(stateCode)) {
			context.startActivity(new Intent(context, WaitingPay.class));
		} else if ("10011".equals(stateCode)) {
			context.startActivity(new Intent(context, WaitingPay.class));
		} else if ("10014".equals(stateCode)) {
			context.startActivity(new Intent(context, OrderSuccess.class));
		} else if ("10015".equals(stateCode)) {
			if (AppContext.status == 0) {
				context.startActivity(new Intent(context, WaitingPay.class));
			} else {
				context.startActivity(new Intent(context, OrderSuccess.class));
			}
		}
	}

	public void showPaySuccessDialog(Context context, String message,
			String type, final ConfirmCallback callback) {
		final Dialog dlg = new Dialog(context, R.style.check_Dialog);
		LayoutInflater inflater = ((Activity) context).getLayoutInflater();
		View layout = inflater.inflate(R.layout.paysuccessdialog, null);

		TextView titleView = (TextView) layout.findViewById(R.id.title);
		TextView messageView = (TextView) layout.findViewById(R.id.message);
		ImageView successImage = (ImageView) layout
				.findViewById(R.id.success_img);
		titleView.setVisibility(View.GONE);
		// The message and the type are joined onto two lines.
		messageView.setText(message + "\n" + type);
		successImage.setImageResource(R.drawable.warm);

		messageView.setGravity(Gravity.CENTER);
		messageView.setTextColor(context.getResources().getColor(
				R.color.text_black));

		Button btn = (Button) layout.findViewById(R.id.positiveButton);

		dlg.setContentView(layout);
		Window mWindow = dlg.getWindow();
		mWindow.setGravity(Gravity.CENTER);

		// Back cannot cancel the dialog, so the button is the way shown here to close it.
		dlg.setCancelable(false);
		dlg.show();

		Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams lp = dlg.getWindow().getAttributes();

		// The dialog takes 80 percent of the display width, with the fraction dropped: 1080 px
		// gives 864 and 719 gives 575.
		lp.width = (int) (display.getWidth() * 0.8);
		dlg.getWindow().setAttributes(lp);

		// The button dismisses the dialog and then runs callback, which may be null.
		btn.setOnClickListener(new DialogDismissListener(this, dlg, callback));
	}
}
