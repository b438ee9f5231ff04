package com.lanrono.driver.activity;

class UppercaseTextRunnable implements Runnable {
    final CarCardNumberWatcher inputHolder;
    private final String text;
    
    UppercaseTextRunnable(CarCardNumberWatcher holder, String value) {
        this.inputHolder = holder;
        this.text = value;
    }

    @Override
    public void run() {
        // Cursor goes to the end using the original length, which matches the uppercased text for
        // ASCII input.
        inputHolder.owner.carNumEdit.setText(text.toUpperCase());
        inputHolder.owner.carNumEdit.setSelection(text.length());
    }
}
