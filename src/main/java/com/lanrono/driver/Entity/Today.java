package com.lanrono.driver.Entity;

/**
 * The "today" part of the driverinit reply (TodayData.today). No field of it is read.
 */
public class Today {
}
