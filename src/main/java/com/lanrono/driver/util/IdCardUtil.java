/*
 * Checks run in a fixed order and the first failure's message is returned: format, then the
 * two-digit prefix in PROVINCES, then the birth date in characters 6 to 13, then the weighted
 * check digit.
 */
package com.lanrono.driver.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * The 18-digit resident ID number check: region code, birth date and check digit. validate gives
 * "" for a valid number and the reason otherwise.
 */
public class IdCardUtil {
	private static final int[] WEIGHTS = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
	private static final char[] CHECK_CODES = { '1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2' };
	private static final List<String> PROVINCES = Arrays.asList("11", "12", "13", "14", "15", "21",
			"22", "23", "31", "32", "33", "34", "35", "36", "37", "41", "42", "43", "44", "45", "46",
			"50", "51", "52", "53", "54", "61", "62", "63", "64", "65", "71", "81", "82", "91");

	public static String validate(String id) {
		// X is accepted only as the last character and only in upper case.
		if (id == null || !id.matches("\\d{17}[\\dX]")) {
			return "身份证号码应为18位";
		}
		if (!PROVINCES.contains(id.substring(0, 2))) {
			return "身份证地区编码错误";
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		// Parsing is non-lenient, so a date like 19990230 throws and is reported as invalid.
		format.setLenient(false);
		try {
			Date birthday = format.parse(id.substring(6, 14));
			if (birthday.after(new Date()) || Integer.parseInt(id.substring(6, 10)) < 1900) {
				return "身份证生日无效";
			}
		} catch (ParseException e) {
			return "身份证生日无效";
		}
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (id.charAt(i) - '0') * WEIGHTS[i];
		}
		// For example, a weighted sum of 200 leaves 2, and CHECK_CODES[2] is X.
		if (CHECK_CODES[sum % 11] != id.charAt(17)) {
			return "身份证校验码错误";
		}
		return "";
	}
}
