/*
 * Loads the settings file once, on the first read, and then answers every lookup from the cached
 * Properties, with an empty string for a name it does not contain.
 */
package com.lanrono.android.cofig;

import com.lanrono.driver.app.AppContext;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads the plain key=value settings file assets/server.properties through the app's
 * AssetManager.
 */
public class ConfigReader {
	private static Properties properties;

	/**
	 * Synchronized, so two first calls cannot both load the file at the same time.
	 */
	public static synchronized String read(String name) {
		if (properties == null) {
			Properties settings = new Properties();
			try {
				InputStream in = AppContext.context.getAssets().open("server.properties");
				settings.load(in);
				in.close();
			} catch (IOException e) {
				// A missing or unreadable file becomes an unchecked exception instead of an empty
				// result, and properties stays null, so the next read tries the load again.
				throw new IllegalStateException(e);
			}
			properties = settings;
		}
		return properties.getProperty(name, "");
	}
}
