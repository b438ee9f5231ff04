/*
 * load reads every row of the cities table into a new index. The new index replaces instance only
 * after the cursor is drained, so a failed query leaves the previous instance in place.
 */
package com.lanrono.driver.app;

import android.content.Context;
import android.database.Cursor;

import java.util.HashMap;
import java.util.Map;

/**
 * In-memory index of the cities table: city name to its count. ValueComparator orders the names
 * by count.
 */
public class CityIndex {
	private static CityIndex instance;
	Map map = new HashMap();

	public static void load(Context context) throws Exception {
		CityIndex index = new CityIndex();
		Cursor cursor = AppContext.getCityDbHelper(context).getReadableDatabase()
				.rawQuery("SELECT name, count FROM cities", null);
		while (cursor.moveToNext()) {
			index.map.put(cursor.getString(0), cursor.getInt(1));
		}
		cursor.close();
		instance = index;
	}
}
