package com.lanrono.driver.ui;

/**
 * Selects which end of the task queue takeTask removes from.
 */
public enum TaskOrder {
	/**
	 * first in first out
	 */
	FIFO,
	/**
	 * last in first out
	 */
	LIFO
}
