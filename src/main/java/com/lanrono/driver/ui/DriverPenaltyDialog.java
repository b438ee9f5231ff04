/*
 * Full-screen dialog that inflates the driverpenalty layout and hands its skip and agreement
 * buttons to click listeners, each of which receives the dialog itself.
 */
package com.lanrono.driver.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.lanrono.driver.app.AppConfig;
import com.lanrono.driver.util.PreferenceUtil;
import com.example.aapinche_driver.R;

public class DriverPenaltyDialog extends Dialog {
	private View contentView;
	Context context;
	private Button skipButton;
	private Button agreementButton;// 协议

	public DriverPenaltyDialog(Context context, int theme) {
		super(context, theme);
		// The context must be an Activity, because any other context fails this cast.
		setOwnerActivity((Activity) context);
		this.context = context;
		// Sets the penalty flag in preferences as soon as the dialog is constructed, whether or
		// not it is ever shown.
		PreferenceUtil.setBoolean(context, AppConfig.penaltyKey, true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.driverpenalty, null);

		// Match-parent layout params make the content fill the dialog window.
		setContentView(
				contentView,
				new WindowManager.LayoutParams(
						WindowManager.LayoutParams.MATCH_PARENT,
						WindowManager.LayoutParams.MATCH_PARENT));

		skipButton = (Button) this.findViewById(R.id.drivtepenalty_skip_new_btn);
		agreementButton = (Button) this
				.findViewById(R.id.drivtepenalty_agreement_new_btn);

		agreementButton.setOnClickListener(new PenaltyAgreementClickListener(this));
		skipButton.setOnClickListener(new PenaltySkipClickListener(this));
	}

}
