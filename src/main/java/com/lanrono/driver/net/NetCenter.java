package com.lanrono.driver.net;

/**
 * The other name of NetManager: NetCenter.getInstance() is the same client holder.
 */
public class NetCenter extends NetManager {
}
