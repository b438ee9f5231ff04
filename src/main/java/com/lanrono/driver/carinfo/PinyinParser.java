/*
 * toPinyin maps each character on its own, so the output always has one letter per input
 * character.
 */
package com.lanrono.driver.carinfo;

import java.io.UnsupportedEncodingException;

/**
 * First letters of a name: a level-1 GB2312 character gets its pinyin initial by code range,
 * any other character is given upper-cased, an unknown Chinese one as "#".
 */
public class PinyinParser {
	private static final int[] RANGES = { 1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787,
			3106, 3212, 3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590 };
	private static final String LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";

	public String toPinyin(String chinese) {
		StringBuilder result = new StringBuilder();
		for (int i = 0; i < chinese.length(); i++) {
			result.append(firstLetter(chinese.charAt(i)));
		}
		return result.toString();
	}

	private String firstLetter(char c) {
		if (c < 0x80) {
			return String.valueOf(Character.toUpperCase(c));
		}
		byte[] bytes;
		try {
			bytes = String.valueOf(c).getBytes("GB2312");
		} catch (UnsupportedEncodingException e) {
			return "#";
		}
		if (bytes.length < 2) {
			return "#";
		}
		// The two GB2312 bytes become a row and cell number, row times 100 plus cell. A code of
		// 1700 falls between RANGES[1] 1637 and RANGES[2] 1833, so it returns LETTERS[1], which is
		// B.
		int code = ((bytes[0] & 0xff) - 160) * 100 + ((bytes[1] & 0xff) - 160);
		// RANGES has one more entry than LETTERS, so RANGES[i + 1] never runs past the end. Codes
		// below 1601, or from 5590 up, give "#".
		for (int i = 0; i < LETTERS.length(); i++) {
			if (code >= RANGES[i] && code < RANGES[i + 1]) {
				return String.valueOf(LETTERS.charAt(i));
			}
		}
		return "#";
	}
}
