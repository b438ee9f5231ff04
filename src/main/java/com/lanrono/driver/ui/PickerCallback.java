/*
 * Callback with four result methods, and an implementer must provide all of them even when its
 * picker calls only one.
 */
package com.lanrono.driver.ui;

/**
 * Receives what a picker dialog returns. TimePickerDialog answers through onTimeSelected with an
 * "HH:mm" text.
 */
public interface PickerCallback {

	void onResultPicked(PickerResult result);

	void onTextPicked(String text);

	void onValuesPicked(int[] values);

	void onTimeSelected(String time);
}
