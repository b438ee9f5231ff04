/*
 * Single-method callback that receives a driving route path once one is selected.
 */
package com.lanrono.driver.activity;

import com.amap.api.services.route.DrivePath;

public interface DrivePathCallback {

	void onDrivePathSelected(DrivePath path);
}
