/*
 * PATH is computed once, when the class loads, from the external storage directory at that moment.
 */
package com.lanrono.driver.customview;

import android.os.Environment;

/**
 * Old temporary files of the app, removed when it starts.
 */
public class FilePaths {
	public static String PATH = Environment.getExternalStorageDirectory().getPath() + "/pinche/temp";
}
