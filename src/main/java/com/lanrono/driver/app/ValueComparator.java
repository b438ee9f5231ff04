/*
 * Orders keys of cityIndex.map by their Integer values, largest first, with equal values comparing
 * as 0; a key missing from the map fails when its null value is unboxed.
 */
package com.lanrono.driver.app;

import java.util.Comparator;

class ValueComparator implements Comparator {
	final CityIndex cityIndex;

	ValueComparator(CityIndex cityindex) {
		cityIndex = cityindex;
	}

	 @Override
	public int compare(Object city1, Object city2) {
			if ((Integer) cityIndex.map.get(city1) < (Integer) cityIndex.map.get(city2)) {
				return 1;
			} else if (cityIndex.map.get(city1).equals(cityIndex.map.get(city2))) {
				return 0;
			} else {
				return -1;
			}
		}
	 }
