package com.lanrono.driver.ui;

/**
 * A picker's result as passed to PickerCallback.onResultPicked.
 */
public class PickerResult {
}
