/*
 * Adds no behaviour of its own; every callback comes unchanged from LicenseCodeWatcher.
 */
package com.lanrono.driver.activity;

/**
 * The name field's watcher: the same next-button refresh as LicenseCodeWatcher.
 */
class NameWatcher extends LicenseCodeWatcher {

	NameWatcher(RegisterLicenseInfo activity) {
		super(activity);
	}
}
