/*
 * Holds the connection's shared state as plain static fields.
 */
package com.lanrono.driver.request;

import java.util.ArrayList;

/**
 * Shared state of the long connection: replied is set on every reply (the heartbeat clears it),
 * listeners get every pushed message and network change.
 */
public class MessageCenter {
	public static boolean replied = false;
	/**
	 * SocketReplyTask casts every element to ConnectivityListener.
	 */
	public static ArrayList listeners = new ArrayList();
}
