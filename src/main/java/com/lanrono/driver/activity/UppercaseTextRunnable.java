/*
 * Replaces the car-number field's text with the given value in upper case, then puts the cursor
 * after it, using the original value's length.
 */
package com.lanrono.driver.activity;

class UppercaseTextRunnable implements Runnable {
    final CarCardNumberWatcher watcher;
    private final String text;
    
    UppercaseTextRunnable(CarCardNumberWatcher watcher, String value) {
        this.watcher = watcher;
        this.text = value;
    }

    @Override
    public void run() {
        watcher.owner.carNumEdit.setText(text.toUpperCase());
        watcher.owner.carNumEdit.setSelection(text.length());
    }
}
