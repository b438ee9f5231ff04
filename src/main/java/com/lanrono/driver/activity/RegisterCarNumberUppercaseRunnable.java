/*
 * Writes an uppercased copy of a captured car-number text into the parent watcher's activity field
 * carNumEdit and moves the cursor to the end.
 */
package com.lanrono.driver.activity;

class RegisterCarNumberUppercaseRunnable implements Runnable {

	final CarNumberWatcher parent;

	private final String text;
	
	RegisterCarNumberUppercaseRunnable(CarNumberWatcher parent, String text) {
		this.parent = parent;
		this.text = text;
	}
	
	@Override
	public void run() {
		parent.activity.carNumEdit.setText(text.toUpperCase());
		// The cursor goes after the last character, using the length of the text before
		// uppercasing.
		parent.activity.carNumEdit.setSelection(text.length());
	}
	
}
