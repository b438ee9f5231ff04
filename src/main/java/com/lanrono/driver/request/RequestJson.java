/*
 * Static builders that turn request parameters into JSON body strings for the server. Each one
 * fills a new HashMap and serializes it with fastjson. Under fastjson's default settings, map
 * entries with a null value are left out, so a null String or Double argument drops its key from
 * the body rather than sending null. Most bodies carry the "Key" and "user" pair. Some builders
 * take these as arguments, while others read AppContext.getUserKey and getDriverId at call time.
 * Key spelling and case differ between builders, as in demandID against demandId, so each body has
 * to match its own endpoint.
 */
package com.lanrono.driver.request;

import android.content.Context;

import com.lanrono.driver.app.AppConfig;
import com.lanrono.driver.app.AppContext;
import com.lanrono.driver.util.PreferenceUtil;
import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

public class RequestJson {

	/**
	 * Key and user come from AppContext, not from arguments. money is a double and goes out as a
	 * JSON number, e.g. 12.5, not as a quoted string.
	 */
	public static String buildCityDemandJson(double money,String city,int demandId) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("Key", AppContext.getUserKey());
		
		map.put("user", AppContext.getDriverId());
		map.put("city", city);
		map.put("money", money);
		map.put("demandId", demandId);
		return JSON.toJSONString(map);
	}


	/**
	 * Only orderId comes from the caller; the login pair is read from AppContext when the method
	 * runs.
	 */
	public static String buildOrderIdJson(int orderId) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("Key", AppContext.getUserKey());
		
		map.put("user", AppContext.getDriverId());
		map.put("orderId", orderId);
		return JSON.toJSONString(map);
	}

	/**
	 * Key is the caller's key, but user is always AppContext.getDriverId(), so driverId and user
	 * may carry different numbers.
	 */
	public static String buildDriverOrderJson(int driverId, String key,
			int orderId) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("driverId", driverId);
		map.put("Key", key);
		
		map.put("user", AppContext.getDriverId());
		map.put("orderId", orderId);
		return JSON.toJSONString(map);
	}

	/**
	 * money is a String and goes out quoted, e.g. "50.00"; orderId is numeric here, unlike the
	 * String orderId in buildRechargeOrderJson.
	 */
	public static String buildRechargeJson(
			int userType, String money, int rechargeType, int orderId,String client) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("Key", AppContext.getUserKey());
		
		map.put("user", AppContext.getDriverId());
		map.put("userType", userType);
		map.put("money", money);
		map.put("rechargeType", rechargeType);
		map.put("client",client);
		map.put("orderId", orderId);
		return JSON.toJSONString(map);
	}

	/**
	 * Same login handling as buildDriverOrderJson: Key from the argument, user from AppContext,
	 * plus driverId, orderId and email.
	 */
	public static String buildDriverEmailJson(int driverId, String key,
			int orderId, String email) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("driverId", driverId);
		
		map.put("user", AppContext.getDriverId());
		map.put("Key", key);
		map.put("orderId", orderId);
		map.put("email", email);
		return JSON.toJSONString(map);
	}

	/**
	 * No login fields at all; the body holds only mobile.
	 */
	public static String buildMobileJson(String mobile) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("mobile", mobile);
		return JSON.toJSONString(map);
	}

	/**
	 * Produces the same two keys as buildUserKeyJson and buildKeyUserOnlyJson.
	 */
	public static String buildKeyUserJson(String key, int userId) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("Key", key);
		map.put("user", userId);
		return JSON.toJSONString(map);
	}

	/**
	 * money is a double here, so it is sent as a number, not a quoted string.
	 */
	public static String buildMoneyJson(String key, int userId, double money) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("Key", key);
		map.put("user", userId);
		map.put("money", money);
		return JSON.toJSONString(map);
	}

	/**
	 * The numeric id goes under "order", not "orderId".
	 */
	public static String buildOrderJson(String key, int userId, int order) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("Key", key);
		map.put("user", userId);
		map.put("order", order);
		return JSON.toJSONString(map);
	}

	/**
	 * Both flags are passed through unchanged, with no range check.
	 */
	public static String buildDemandStatusJson(String key, int userId,
			int demandtype, int isguanbi) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("Key", key);
		map.put("user", userId);
		map.put("demandtype", demandtype);
		map.put("isguanbi", isguanbi);
		return JSON.toJSONString(map);
	}

	/**
	 * Paging values are sent as given: page 1 of size 20 with status 0 yields pageIndex 1,
	 * pageSize 20 and status 0. No bounds are checked, so 0 or negative values go out as they are.
	 */
	public static String buildPagedStatusJson(String key,int userId,
			int pageIndex, int pageSize,
			int status) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("user", userId);
		map.put("Key", key);
		map.put("pageIndex", pageIndex);
		map.put("pageSize", pageSize);
		map.put("status", status);
		return JSON.toJSONString(map);
	}

	/**
	 * Two ids travel side by side: userId becomes lower-case user and userID becomes capitalised
	 * UserID. The coordinates are Strings under AddressLat and AddressLng.
	 */
	public static String buildTravelLocationJson(String key, int userId, 
			int userID, int mainTravelID,
			String addressLat, String addressLng,
			int childTravelID) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("Key", key);
		map.put("user", userId);
		map.put("UserID", userID);
		map.put("mainTravelID", mainTravelID);
		map.put("AddressLng", addressLng);
		map.put("AddressLat", addressLat);
		map.put("childTravelID", childTravelID);
		return JSON.toJSONString(map);
	}

	/**
	 * userType and content sit beside the caller-supplied login pair.
	 */
	public static String buildContentJson(String key, int userId,
			int userType, String content) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("Key", key);
		map.put("user", userId);
		map.put("userType", userType);
		map.put("content", content);
		return JSON.toJSONString(map);
	}

	/**
	 * orderId is a String here and is sent quoted, unlike the int orderId in buildRechargeJson.
	 */
	public static String buildRechargeOrderJson(String key, int userId,
			int usertype, String money, int rechargetype, String orderid) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("Key", key);
		map.put("user", userId);
		map.put("userType", usertype);
		map.put("money", money);
		map.put("rechargeType", rechargetype);
		map.put("orderId", orderid);
		return JSON.toJSONString(map);
	}

	/**
	 * Same body as buildRechargeOrderJson, plus client.
	 */
	public static String buildRechargeClientJson(String key, int userId,int usertype, 
			String money, int rechargetype, String orderid, String client) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("Key", key);
		map.put("user", userId);
		map.put("userType", usertype);
		map.put("money", money);
		map.put("rechargeType", rechargetype);
		map.put("orderId", orderid);
		map.put("client", client);
		return JSON.toJSONString(map);
	}

	/**
	 * isnew is always 1. money stays a String, so "30" is sent quoted.
	 */
	public static String buildIsNewMoneyJson(String key, int userId,String money) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("Key", key);
		map.put("user", userId);
		map.put("isnew", 1);
		map.put("money", money);
		return JSON.toJSONString(map);
	}

	/**
	 * Parameters come lng first, then lat; buildLocationUserJson takes them in the opposite order
	 * and emits the same keys.
	 */
	public static String buildLocationJson(String key, int userId,
			String lng, String lat) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("user", userId);
		map.put("Key", key);
		map.put("lng", lng);
		map.put("lat", lat);
		return JSON.toJSONString(map);
	}

	/**
	 * Lower-case parameters map to camel-case keys: bankName, bankNumber, accountType.
	 */
	public static String buildBankJson(String key, int userId, 
			String bankname, String banknumber, int accounttype) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("Key", key);
		map.put("user", userId);
		map.put("bankName", bankname);
		map.put("bankNumber", banknumber);
		map.put("accountType", accounttype);
		return JSON.toJSONString(map);
	}

	/**
	 * seatnum is an int and goes out as a number; buildCarInfoJson sends the same key as a quoted
	 * String and takes carnumber before car.
	 */
	public static String buildCarJson(String key,int userId,
			String car, String carnumber, int seatnum, String cartype,
			String carcolor) {
		Map<String, Object> map = new HashMap<String, Object>();

		map.put("Key", key);
		map.put("user", userId);
		map.put("car", car);
		map.put("carnumber", carnumber);
		map.put("seatnum", seatnum);
		map.put("cartype", cartype);
		map.put("carcolor", carcolor);
		return JSON.toJSONString(map);
	}

	/**
	 * Coordinates are boxed Doubles, so a null one is dropped from the body by fastjson's null
	 * handling rather than sent as 0.
	 */
	public static String buildDemandDetailJson(String key,int userId, 
			String startaddress, String endaddress, Double startlng,
			Double startlat, Double endlng, Double endlat, String starttime,
			String endtime, String peoplecount, String startownerid,
			String endownerid, String distance,
			int plannumber, int demandtype) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("Key", key);
		map.put("user", userId);
		map.put("startaddress", startaddress);
		map.put("endaddress", endaddress);
		map.put("startlng", startlng);
		map.put("startlat", startlat);
		map.put("endlng", endlng);
		map.put("endlat", endlat);
		map.put("starttime", starttime);
		map.put("endtime", endtime);
		map.put("peoplecount", peoplecount);
		map.put("startownerid", startownerid);
		map.put("endownerid", endownerid);
		map.put("distance", distance);
		map.put("plannumber", plannumber);
		map.put("demandtype", demandtype);
		return JSON.toJSONString(map);
	}

	/**
	 * Carries every field of buildDemandDetailJson except plannumber and demandtype. It adds
	 * xiabanstartime, xiabanendtime and xiabandistance as Strings, and shangbannumber and
	 * xiabannumber as ints.
	 */
	public static String buildDemandOvertimeJson(String key, int userId,
			String startaddress, String endaddress, Double startlng,
			Double startlat, Double endlng, Double endlat, String starttime,
			String endtime, String peoplecount, String startownerid,
			String endownerid, String distance, String xiabanstartime,
			String xiabanendtime, String xiabandistance, int shangbannumber,
			int xiabannumber) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("Key", key);
		map.put("user", userId);
		map.put("startaddress", startaddress);
		map.put("endaddress", endaddress);
		map.put("startlng", startlng);
		map.put("startlat", startlat);
		map.put("endlng", endlng);
		map.put("endlat", endlat);
		map.put("starttime", starttime);
		map.put("endtime", endtime);
		map.put("peoplecount", peoplecount);
		map.put("startownerid", startownerid);
		map.put("endownerid", endownerid);
		map.put("distance", distance);
		map.put("xiabanstartime", xiabanstartime);
		map.put("xiabanendtime", xiabanendtime);
		map.put("xiabandistance", xiabandistance);
		map.put("shangbannumber", shangbannumber);
		map.put("xiabannumber", xiabannumber);
		return JSON.toJSONString(map);
	}

	/**
	 * Keys are province, h and county, written exactly as given.
	 */
	public static String buildProvinceJson(String key,int userId,
			String province, String h, String county) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("Key", key);
		map.put("user", userId);
		map.put("province", province);
		map.put("h", h);
		map.put("county", county);
		return JSON.toJSONString(map);
	}

	/**
	 * Every car field is a String, including seatnum, which is sent quoted, e.g. "4".
	 */
	public static String buildCarInfoJson(String key, int userId,
			String carnumber, String car, String seatnum, String cartype,
			String carcolor) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("Key", key);
		map.put("user", userId);
		map.put("car", car);
		map.put("carnumber", carnumber);
		map.put("seatnum", seatnum);
		map.put("cartype", cartype);
		map.put("carcolor", carcolor);
		return JSON.toJSONString(map);
	}

	/**
	 * Each profile value is a String passed through as is; the key names match the parameter
	 * names.
	 */
	public static String buildProfileJson(String key, int userId,String name, String gender,
			String email, String occupation, String eduaction, String birthday,
			String emotionalstatus) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("Key", key);
		map.put("user", userId);
		map.put("name", name);
		map.put("gender", gender);
		map.put("email", email);
		map.put("occupation", occupation);
		map.put("eduaction", eduaction);
		map.put("birthday", birthday);
		map.put("emotionalstatus", emotionalstatus);
		return JSON.toJSONString(map);
	}

	/**
	 * Place names, coordinates and times are all Strings, so all are sent quoted.
	 */
	public static String buildTripJson(String key, int userId,
			String from, String to, String fromLng,
			String fromLat, String toLng, String toLat, String fromTime,
			String toTime) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("Key", key);
		map.put("user", userId);
		map.put("from", from);
		map.put("to", to);
		map.put("fromLng", fromLng);
		map.put("fromLat", fromLat);
		map.put("toLng", toLng);
		map.put("toLat", toLat);
		map.put("fromTime", fromTime);
		map.put("toTime", toTime);
		return JSON.toJSONString(map);
	}

	/**
	 * No login fields; the body holds only mobile and code.
	 */
	public static String buildMobileCodeJson(String mobile, String code) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("mobile", mobile);
		map.put("code", code);
		return JSON.toJSONString(map);
	}

	/**
	 * orderNumber is a String; user and userType are both numeric.
	 */
	public static String buildOrderNumberJson(String key,
			String orderNumber, int userId, int userType) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("Key", key);
		map.put("orderNumber", orderNumber);
		map.put("user", userId);
		map.put("userType", userType);
		return JSON.toJSONString(map);
	}

	/**
	 * Adds one more entry, keyed by AppConfig.forcingUpdateKey, whose value is read from
	 * preferences and falls back to 0 when nothing is stored.
	 */
	public static String buildLoginJson(String mobile, String password,Context context) {
		Map<String, Object> hashMap = new HashMap<String, Object>();
		hashMap.put("mobile", mobile);
		hashMap.put("password", password);
		hashMap.put(AppConfig.forcingUpdateKey, PreferenceUtil.getPreference(context, AppConfig.forcingUpdateKey, 0));
		return JSON.toJSONString(hashMap);
	}

	/**
	 * No login fields; the new password goes under "pass", not "password".
	 */
	public static String buildMobileCodePassJson(String mobile, String code,
			String pass) {
		Map<String, Object> hashMap = new HashMap<String, Object>();
		hashMap.put("mobile", mobile);
		hashMap.put("code", code);
		hashMap.put("pass", pass);
		return JSON.toJSONString(hashMap);
	}

	/**
	 * Sent before any login exists, so it carries no Key or user.
	 */
	public static String buildRegisterJson(String mobile, String code,
			String name, String driverNumber, String companyMobile,
			String password) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("mobile", mobile);
		map.put("code", code);
		map.put("name", name);
		map.put("driverNumber", driverNumber);
		map.put("companyMobile", companyMobile);
		map.put("password", password);
		return JSON.toJSONString(map);
	}

	/**
	 * isExists is always sent as 0 beside the mobile.
	 */
	public static String buildMobileExistsJson(String mobile) {
		Map<String, Object> hashMap = new HashMap<String, Object>();
		hashMap.put("mobile", mobile);
		hashMap.put("isExists", 0);
		return JSON.toJSONString(hashMap);
	}

	/**
	 * ConnectManager.requestDriverInit calls this with AppContext's current key and driver id for
	 * the driverinit body.
	 */
	public static String buildUserKeyJson(String key, int userId) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("Key", key);
		map.put("user", userId);
		return JSON.toJSONString(map);
	}

	/**
	 * A single "page" number, with no separate page size.
	 */
	public static String buildPageJson(String key, int userId, int page) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("Key", key);
		map.put("user", userId);
		map.put("page", page);
		return JSON.toJSONString(map);
	}

	/**
	 * Both ids use capital ID: demandID and mainTravelID.
	 */
	public static String buildDemandTravelJson(String key,int userId,
			int demandID, int mainTravelID) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("Key", key);
		map.put("user", userId);
		map.put("demandID", demandID);
		map.put("mainTravelID", mainTravelID);
		return JSON.toJSONString(map);
	}

	/**
	 * Hours are sent as given, under starHour and endHour, with no check that the start precedes
	 * the end.
	 */
	public static String buildScheduleJson(String key, int userId,
			int type, int starHour, int endHour) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("Key", key);
		map.put("user", userId);
		map.put("type", type);
		map.put("starHour", starHour);
		map.put("endHour", endHour);
		return JSON.toJSONString(map);
	}

	/**
	 * Gives the same body as buildOrderNumberKeyJson.
	 */
	public static String buildOrderNumberUserJson(String key, int userId,
			String ordernumber) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("Key", key);
		map.put("user", userId);
		map.put("orderNumber", ordernumber);
		return JSON.toJSONString(map);
	}

	/**
	 * order is a String here, unlike the int "order" in buildOrderJson.
	 */
	public static String buildOrderContentJson(String key, int userId,String order, String content) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("Key", key);
		map.put("user", userId);
		map.put("order", order);
		map.put("content", content);
		return JSON.toJSONString(map);
	}

	/**
	 * id is numeric; the email and name go under enterpriseEmail and enterpriseName.
	 */
	public static String buildEnterpriseJson(String key,int userId,
			 String enterpriseEmail,
			String enterpriseName, int id) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("Key", key);
		map.put("user", userId);
		map.put("id", id);
		map.put("enterpriseEmail", enterpriseEmail);
		map.put("enterpriseName", enterpriseName);
		return JSON.toJSONString(map);
	}

	/**
	 * No login fields; the body holds only name and card.
	 */
	public static String buildNameCardJson(String name, String card) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("name", name);
		map.put("card", card);
		return JSON.toJSONString(map);
	}

	/**
	 * No login fields; only city is sent.
	 */
	public static String buildCityOnlyJson(String city) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("city", city);
		return JSON.toJSONString(map);
	}

	/**
	 * Key and user come from AppContext. The driver id is written twice, as user and as userId,
	 * next to the given userType.
	 */
	public static String buildUserTypeIdJson(String key, int userType) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("Key", AppContext.getUserKey());
		map.put("userType", userType);
		map.put("user", AppContext.getDriverId());
		map.put("userId", AppContext.getDriverId());
		return JSON.toJSONString(map);
	}

	/**
	 * Adds a numeric state beside the caller-supplied login pair.
	 */
	public static String buildStateJson(String key, int userId, int state) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("Key", key);
		map.put("user", userId);
		map.put("state", state);
		return JSON.toJSONString(map);
	}

	/**
	 * Keys use capital ID: driverDemandID and mainTravelID.
	 */
	public static String buildDriverDemandJson(String key, int userId,int driverDemandId, int mainTravelId) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("Key", key);
		map.put("user", userId);
		map.put("driverDemandID", driverDemandId);
		map.put("mainTravelID", mainTravelId);
		return JSON.toJSONString(map);
	}

	/**
	 * version is a String and is sent quoted.
	 */
	public static String buildVersionJson(String key,int userId,String version) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("Key", key);
		map.put("user", userId);
		map.put("version", version);
		return JSON.toJSONString(map);
	}

	/**
	 * Same name and card as buildNameCardJson, plus the login pair.
	 */
	public static String buildNameCardUserJson(String key,int userId,
			String name, String card) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("Key", key);
		map.put("user", userId);
		map.put("name", name);
		map.put("card", card);
		return JSON.toJSONString(map);
	}

	/**
	 * user comes from AppContext; orderId is a String and is sent quoted.
	 */
	public static String buildOrderIdUserJson(String key, String orderId) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("Key", key);
		map.put("orderId", orderId);
		map.put("user", AppContext.getDriverId());
		return JSON.toJSONString(map);
	}

	/**
	 * Key and user both come from AppContext at call time; only city is supplied.
	 */
	public static String buildCityUserJson(String city) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("Key", AppContext.getUserKey());
		map.put("user", AppContext.getDriverId());
		map.put("city", city);
		return JSON.toJSONString(map);
	}

	/**
	 * userId comes from the argument, while Key and user come from AppContext. A userId of 7 is
	 * sent as userId 7 beside the current driver id.
	 */
	public static String buildUserIdJson(String key, int userId) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("Key", AppContext.getUserKey());
		map.put("userId", userId);
		map.put("user", AppContext.getDriverId());
		return JSON.toJSONString(map);
	}

	/**
	 * Emits mainTravelId with a lower-case d; buildMainTravelIdJson emits mainTravelID for the
	 * same value.
	 */
	public static String buildMainTravelJson(String key,int userId,
			int mainTravelId) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("Key", key);
		map.put("user", userId);
		map.put("mainTravelId", mainTravelId);
		return JSON.toJSONString(map);
	}

	/**
	 * orderNumber is a String and is sent quoted.
	 */
	public static String buildOrderNumberKeyJson(String key,int userId,
			String orderNumber) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("Key", key);
		map.put("user", userId);
		map.put("orderNumber", orderNumber);
		return JSON.toJSONString(map);
	}

	/**
	 * Parameters come lat first, then lng; the emitted keys match buildLocationJson.
	 */
	public static String buildLocationUserJson(String key,int userId,
			String lat, String lng) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("Key", key);
		map.put("user", userId);
		map.put("lng", lng);
		map.put("lat", lat);
		return JSON.toJSONString(map);
	}

	/**
	 * No login fields; only the two coordinate Strings are sent.
	 */
	public static String buildLngLatJson(String lng, String lat) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("lng", lng);
		map.put("lat", lat);
		return JSON.toJSONString(map);
	}

	/**
	 * No login fields; only enterpriseName is sent.
	 */
	public static String buildEnterpriseNameJson(String enterpriseName) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("enterpriseName", enterpriseName);
		return JSON.toJSONString(map);
	}

	/**
	 * Same body as buildKeyUserJson for the same arguments.
	 */
	public static String buildKeyUserOnlyJson(String key, int userId) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("Key", key);
		map.put("user", userId);
		return JSON.toJSONString(map);
	}

	/**
	 * Uses capital ID, as in buildDemandTravelJson.
	 */
	public static String buildMainTravelIdJson(String key,int userId,
			int mainTravelID) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("Key", key);
		map.put("user", userId);
		map.put("mainTravelID", mainTravelID);
		return JSON.toJSONString(map);
	}

	/**
	 * The emailCode argument goes under the all-lower-case key emailcode.
	 */
	public static String buildEmailCodeJson(String key,int userId,
			String emailCode) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("Key", key);
		map.put("user", userId);
		map.put("emailcode", emailCode);
		return JSON.toJSONString(map);
	}

	/**
	 * No login fields; only email is sent.
	 */
	public static String buildEmailJson(String email) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("email", email);
		return JSON.toJSONString(map);
	}

	/**
	 * activationKey is a String and is sent quoted.
	 */
	public static String buildActivationJson(String key,int userId,
			String activationKey) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("Key", key);
		map.put("user", userId);
		map.put("activationKey", activationKey);
		return JSON.toJSONString(map);
	}

	/**
	 * The id goes under demandID with capital ID, matching buildDemandTravelJson.
	 */
	public static String buildDemandIdJson(String key,int userId,
			int demandid) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("Key", key);
		map.put("user", userId);
		map.put("demandID", demandid);
		return JSON.toJSONString(map);
	}

	/**
	 * The picked place for "saveplace"; type 1 home, 2 company.
	 */
	public static String buildSavePlaceJson(String key, int userId, String city,
			String name1, String name2, String lng, String lat, int type) {
		// lng and lat are Strings and are sent quoted, e.g. "116.40". type is passed through
		// unchecked, so values other than those listed above still go out.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("Key", key);
		map.put("user", userId);
		map.put("city", city);
		map.put("name1", name1);
		map.put("name2", name2);
		map.put("lng", lng);
		map.put("lat", lat);
		map.put("type", type);
		return JSON.toJSONString(map);
	}
}
