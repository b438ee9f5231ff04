/*
 * Builds its whole layout in code in onCreate: three NumberPicker columns side by side, plus a
 * cancel and a confirm button. The three constructor counts only set where each wheel opens. The
 * pickers exist once the dialog is shown, and onClick reads them then. Any button closes the
 * dialog, and only the confirm button passes the picker values to the ScrollPositionListener.
 */
package com.lanrono.driver.customview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lanrono.driver.view.ScrollPositionListener;

/**
 * Work mode: start hour, end hour and highest price on three wheels, opened at the values
 * given; "确定" reports the three positions.
 */
public class CustomSelectDialog extends Dialog implements View.OnClickListener {
	/**
	 * Starting hour for the first wheel; addWheel clamps a value outside the wheel's range.
	 */
	private final int countOne;
	private final int countTwo;
	private final int countThree;
	private final ScrollPositionListener listener;
	private NumberPicker firstPicker;
	private NumberPicker secondPicker;
	private NumberPicker thirdPicker;
	private Button okButton;

	public CustomSelectDialog(Context context, int countOne, int countTwo, int countThree,
			ScrollPositionListener listener) {
		super(context);
		this.countOne = countOne;
		this.countTwo = countTwo;
		this.countThree = countThree;
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("模式更换");
		Context context = getContext();
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(Color.WHITE);

		LinearLayout wheels = new LinearLayout(context);
		wheels.setOrientation(LinearLayout.HORIZONTAL);
		firstPicker = addWheel(wheels, "开始时间", 23, countOne);
		secondPicker = addWheel(wheels, "结束时间", 23, countTwo);
		// The price wheel runs from 0 to at least 100: countThree 150 gives max 150, and
		// countThree 40 gives max 100.
		thirdPicker = addWheel(wheels, "最高价格", Math.max(countThree, 100), countThree);
		layout.addView(wheels);

		LinearLayout buttons = new LinearLayout(context);
		buttons.setOrientation(LinearLayout.HORIZONTAL);
		Button cancelButton = new Button(context);
		cancelButton.setText("取消");
		cancelButton.setOnClickListener(this);
		buttons.addView(cancelButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		okButton = new Button(context);
		okButton.setText("确定");
		okButton.setOnClickListener(this);
		buttons.addView(okButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		layout.addView(buttons);

		setContentView(layout);
	}

	private NumberPicker addWheel(LinearLayout parent, String label, int max, int value) {
		Context context = getContext();
		LinearLayout column = new LinearLayout(context);
		column.setOrientation(LinearLayout.VERTICAL);
		column.setGravity(Gravity.CENTER_HORIZONTAL);
		TextView labelView = new TextView(context);
		labelView.setText(label);
		column.addView(labelView);
		NumberPicker picker = new NumberPicker(context);
		picker.setMinValue(0);
		picker.setMaxValue(max);
		// The start value is clamped into 0 to max, so 30 on an hour wheel opens at 23 and -5
		// opens at 0.
		picker.setValue(Math.min(Math.max(value, 0), max));
		column.addView(picker);
		// Zero width with weight 1 makes the three columns share the row equally.
		parent.addView(column, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		return picker;
	}

	@Override
	public void onClick(View v) {
		// The values reported are the wheel values, which equal positions because every wheel
		// starts at 0.
		if (v == okButton) {
			listener.onPositionChanged(firstPicker.getValue(), secondPicker.getValue(),
					thirdPicker.getValue());
		}
		dismiss();
	}
}
