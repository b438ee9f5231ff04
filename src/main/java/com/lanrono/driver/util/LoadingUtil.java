/*
 * prepare has an empty body, so calls to it return at once.
 */
package com.lanrono.driver.util;

/**
 * Stands in for a preparation step called before a request; the code gives it nothing to do.
 */
public class LoadingUtil {

	public static void prepare() {
	}
}
