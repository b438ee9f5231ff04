/*
 * Date-picker callback that copies the chosen year, month and day into UserInfo, then calls
 * updateBirthday() so that method sees the new values.
 */
package com.lanrono.driver.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class BirthdayDateSetListener implements DatePickerDialog.OnDateSetListener {

	final UserInfo info;

	BirthdayDateSetListener(UserInfo info) {
		this.info = info;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		info.year = year;
		// monthOfYear from DatePicker is zero-based, so January is 0; it is stored unchanged.
		info.month = monthOfYear;
		info.day = dayOfMonth;
		info.updateBirthday();
	}

}
