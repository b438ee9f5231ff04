/*
 * Maps a slot index to a setting name, and reads the two payment-key settings through
 * ConfigReader, choosing between them by index.
 */
package com.lanrono.android.cofig;

/**
 * Names the settings that ConfigReader reads: 0 server URL, 2 api URL, 4 map (web page) URL.
 */
public class ClicentCofig {
	private static final String[] URL_NAMES = {"server.url", null, "api.url", null, "map.url"};

	public static String getUrl(int index) {
		// Slots 1 and 3 hold null, and an index outside 0 to 4 throws
		// ArrayIndexOutOfBoundsException.
		return URL_NAMES[index];
	}

	/**
	 * 0 the payment key, 1 the private key; both stay empty in the settings.
	 */
	public static String alipaykey(int index) {
		// Any index other than 0 picks the private key, so both 1 and 7 read "alipay.privatekey".
		return ConfigReader.read(index == 0 ? "alipay.key" : "alipay.privatekey");
	}
}
