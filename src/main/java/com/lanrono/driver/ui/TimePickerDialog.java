/*
 * Inflates the picker layout on first show, titles it from TITLES by pickerType and applies the
 * 12- or 24-hour mode. The OK button's TimeConfirmClickListener then calls getTime and passes the
 * result to callback.
 */
package com.lanrono.driver.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.TimePicker;

import com.example.aapinche_driver.R;

import java.util.Locale;

/**
 * Time picker for Linesetup. The chosen time goes to PickerCallback.onTimeSelected as "HH:mm";
 * the order checks are the callback's.
 */
public class TimePickerDialog extends Dialog {

	/**
	 * Index 0 is empty and unused; pickerType 1 to 4 picks a title.
	 */
	private static final String[] TITLES = { "", "出发时间", "上班时间", "下班时间", "到家时间" };

	Context context;
	final PickerCallback callback;
	private final boolean is24HourView;
	private final int pickerType;
	private TimePicker timePicker;

	public TimePickerDialog(Context context, PickerCallback callback,
			boolean is24HourView, int pickerType) {
		super(context);
		this.context = context;
		this.callback = callback;
		this.is24HourView = is24HourView;
		this.pickerType = pickerType;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.time_picker_dialog);
		TextView titleView = (TextView) findViewById(R.id.time_picker_title);
		// Any other pickerType, such as 0 or 5, leaves the layout's own title in place.
		if (pickerType > 0 && pickerType < TITLES.length) {
			titleView.setText(TITLES[pickerType]);
		}
		timePicker = (TimePicker) findViewById(R.id.time_picker);
		timePicker.setIs24HourView(is24HourView);
		findViewById(R.id.time_picker_ok).setOnClickListener(
				new TimeConfirmClickListener(this));
	}

	/**
	 * Two-digit hour and minute, the form Linesetup.isLaterTime parses.
	 */
	String getTime() {
		// The hour is 0 to 23 even in 12-hour view, so 9:05 PM gives 21:05, and Locale.US keeps
		// the digits ASCII. timePicker is set in onCreate, so this works only after the dialog has
		// been created.
		return String.format(Locale.US, "%02d:%02d",
				timePicker.getCurrentHour(), timePicker.getCurrentMinute());
	}
}
