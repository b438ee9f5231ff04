/*
 * Static helpers: fastjson parsing into a class or a list, a file name taken from a URL, and
 * builders that put an Action plus the user's key and ID into a map and serialise it as a
 * long-connection message.
 */
package com.lanrono.driver.request;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * fastjson parsing, and the messages sent over the long connection (each with its "Action").
 */
public class JsonUtil {

	public static <T> T fromJson(String json, Class<T> clazz) {
		return JSON.parseObject(json, clazz);
	}

	/**
	 * fastjson's parseArray expects json to be a JSON array.
	 */
	public static <T> List<T> parseList(String json, Class<T> clazz) {
		return JSON.parseArray(json, clazz);
	}

	/**
	 * The local file name of a voice url: its last path segment.
	 */
	public static String toFileName(String url) {
		// "voice/a.amr" gives "a.amr"; with no slash, lastIndexOf returns -1, so the whole string
		// is returned.
		return url.substring(url.lastIndexOf('/') + 1);
	}

	public static String buildConnectJson(String key, int userId) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("Action", "connect");
		map.put("Key", key);
		map.put("user", userId);
		return JSON.toJSONString(map);
	}

	public static String buildLocationJson(String key, int userId,
			String lng, String lat) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("Action", "location");
		map.put("Key", key);
		map.put("user", userId);
		map.put("lng", lng);
		map.put("lat", lat);
		return JSON.toJSONString(map);
	}

	public static String buildCancelOrderJson(String key, String orderId,
			int userId, int userType) {
		return buildOrderJson("cancelorder", key, orderId, userId, userType);
	}

	public static String buildConfirmOrderJson(String key, String orderId,
			int userId, int userType) {
		return buildOrderJson("confirmorder", key, orderId, userId, userType);
	}

	/**
	 * Shared by cancel and confirm, which differ only in Action; the order ID is sent as
	 * "orderNumber" and the user ID as "user".
	 */
	private static String buildOrderJson(String action, String key,
			String orderId, int userId, int userType) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("Action", action);
		map.put("Key", key);
		map.put("orderNumber", orderId);
		map.put("user", userId);
		map.put("userType", userType);
		return JSON.toJSONString(map);
	}
}
