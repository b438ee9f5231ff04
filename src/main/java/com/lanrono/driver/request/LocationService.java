package com.lanrono.driver.request;

/**
 * Another name of the long-connection client ActivityStack.
 */
public class LocationService extends ActivityStack {
}
