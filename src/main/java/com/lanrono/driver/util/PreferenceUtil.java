/*
 * Every getter and setter fetches the default SharedPreferences for the context and reads or
 * writes one key. The extra names (get, b, getPreference, put, putPreference, setBoolean) only
 * forward to the typed methods, so all of them reach the same stored value.
 */
package com.lanrono.driver.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Values kept in the default SharedPreferences; every name below reads or writes that one file.
 */
public class PreferenceUtil {

	/**
	 * Looked up on every call; any Context of the app gives the same file.
	 */
	private static SharedPreferences preferences(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	/**
	 * Reading a key with a different type than it was stored with throws ClassCastException, as
	 * when getInt reads a key written by putString.
	 */
	public static String getString(Context context, String key, String defValue) {
		return preferences(context).getString(key, defValue);
	}

	public static int getInt(Context context, String key, int defValue) {
		return preferences(context).getInt(key, defValue);
	}

	public static boolean getBoolean(Context context, String key, boolean defValue) {
		return preferences(context).getBoolean(key, defValue);
	}

	public static float getFloat(Context context, String key, float defValue) {
		return preferences(context).getFloat(key, defValue);
	}

	public static void putString(Context context, String key, String value) {
		// commit writes synchronously on the calling thread, and its boolean result is not passed
		// back to the caller.
		preferences(context).edit().putString(key, value).commit();
	}

	public static void putInt(Context context, String key, int value) {
		preferences(context).edit().putInt(key, value).commit();
	}

	public static void putBoolean(Context context, String key, boolean value) {
		preferences(context).edit().putBoolean(key, value).commit();
	}

	public static String get(Context context, String key, String defValue) {
		return getString(context, key, defValue);
	}

	public static int get(Context context, String key, int defValue) {
		return getInt(context, key, defValue);
	}

	public static boolean get(Context context, String key, boolean defValue) {
		return getBoolean(context, key, defValue);
	}

	public static String b(Context context, String key, String defValue) {
		return getString(context, key, defValue);
	}

	public static int b(Context context, String key, int defValue) {
		return getInt(context, key, defValue);
	}

	public static int getPreference(Context context, String key, int defValue) {
		return getInt(context, key, defValue);
	}

	public static void put(Context context, String key, String value) {
		putString(context, key, value);
	}

	public static void put(Context context, String key, int value) {
		putInt(context, key, value);
	}

	public static void putPreference(Context context, String key, String value) {
		putString(context, key, value);
	}

	public static void setBoolean(Context context, String key, boolean value) {
		putBoolean(context, key, value);
	}
}
