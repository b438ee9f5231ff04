/*
 * SQLiteOpenHelper for one cities table keyed by name with an integer count; onCreate and
 * initDatabase run the same statement.
 */
package com.lanrono.driver.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The city database ("cities.db"): one table of city names with their count, read by CityIndex.
 */
public class CityDbHelper extends SQLiteOpenHelper {
	/**
	 * IF NOT EXISTS lets the statement run again on an existing database without failing.
	 */
	private static final String CREATE_CITIES = "CREATE TABLE IF NOT EXISTS cities (name TEXT PRIMARY KEY, count INTEGER)";

	public CityDbHelper(Context context, String name,
			SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE_CITIES);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Opens (and so creates) the database and makes sure the cities table is there.
	 */
	public void initDatabase(String dbName) {
		// getWritableDatabase opens the file, or creates it and runs onCreate on first use.
		getWritableDatabase().execSQL(CREATE_CITIES);
	}
}
