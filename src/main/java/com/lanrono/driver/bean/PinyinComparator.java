/*
 * Compares EnterpriseName entries by getSortLetters alone; the names themselves are not compared.
 */
package com.lanrono.driver.bean;

import com.lanrono.driver.Entity.EnterpriseName;

import java.util.Comparator;

/**
 * Orders names by sort letter, "#" last.
 */
public class PinyinComparator implements Comparator<EnterpriseName> {

	@Override
	public int compare(EnterpriseName o1, EnterpriseName o2) {
		// Equal letters return 0 first, so two "#" entries compare equal rather than both claiming
		// to be last.
		if (o1.getSortLetters().equals(o2.getSortLetters())) {
			return 0;
		}
		if (o1.getSortLetters().equals("#")) {
			return 1;
		}
		if (o2.getSortLetters().equals("#")) {
			return -1;
		}
		return o1.getSortLetters().compareTo(o2.getSortLetters());
	}
}
