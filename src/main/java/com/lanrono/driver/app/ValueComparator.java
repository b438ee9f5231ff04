package com.lanrono.driver.app;

import java.util.Comparator;

/**
 * Orders the keys of cityIndex.map by their Integer values, largest first. Equal values compare as
 * 0.
 */
class ValueComparator implements Comparator {
	final CityIndex cityIndex;

	ValueComparator(CityIndex cityindex) {
		cityIndex = cityindex;
	}

	 @Override
	public int compare(Object a, Object b) {
			if ((Integer) cityIndex.map.get(a) < (Integer) cityIndex.map.get(b)) {
				return 1;
			} else if (cityIndex.map.get(a).equals(cityIndex.map.get(b))) {
				return 0;
			} else {
				return -1;
			}
		}
	 }
