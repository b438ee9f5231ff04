/*
 * Three int constants for one pushed order's progress, in the order none, quoting, accepted.
 */
package com.lanrono.driver.constant;

/**
 * State of the current pushed order: none, being quoted, accepted.
 */
public class StatusCode {
	public static final int NONE = 0;
	public static final int ISSETPICE = 1;
	public static final int ISSUCESS = 2;
}
