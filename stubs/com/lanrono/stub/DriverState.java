// Stand-in for the app's own server: its data (drivers, codes, orders, trips, money) in memory, seeded from driver-data.json.
package com.lanrono.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Stands in for the app server's data: drivers, codes sent, companies, enterprises, orders, commute
 * trips, insurance, ads and pick-up points, in memory, seeded from driver-data.json.
 */
public class DriverState {

	public final JSONObject seed;
	public final JSONArray drivers, orders, demands, points, ads, enterprises, invitationCodes;
	public final JSONObject companies;
	public final String version;
	/** Last code sent to a phone or an email address. */
	final Map<String, String> codes = new HashMap<>();
	/** Current commute trip per driver id. */
	final Map<Integer, JSONObject> travels = new HashMap<>();
	final Map<Integer, JSONObject> insurance = new HashMap<>();
	final Map<String, JSONObject> payments = new HashMap<>();
	/** The driver of the latest login or keyed action; the web pages show this one. */
	JSONObject lastDriver;
	private int nextId = 10000;
	private final Random random = new Random();

	DriverState(JSONObject seed) {
		this.seed = seed;
		drivers = seed.getJSONArray("Drivers");
		orders = seed.getJSONArray("Orders");
		demands = seed.getJSONArray("PassengerDemands");
		points = seed.getJSONArray("Points");
		ads = seed.getJSONArray("Ads");
		enterprises = seed.getJSONArray("Enterprises");
		invitationCodes = seed.getJSONArray("InvitationCodes");
		companies = seed.getJSONObject("Companies");
		version = seed.getString("Version");
	}

	static DriverState load() throws IOException {
		InputStream in = DriverState.class.getResourceAsStream("driver-data.json");
		if (in == null) {
			in = new FileInputStream(new File("stubs/com/lanrono/stub/driver-data.json"));
		}
		try (InputStream data = in) {
			return new DriverState(JSON.parseObject(new String(data.readAllBytes(), StandardCharsets.UTF_8)));
		}
	}

	int nextId() {
		return ++nextId;
	}

	String newKey() {
		return UUID.randomUUID().toString().replace("-", "");
	}

	String sendCode(String to) {
		String code = String.format("%04d", random.nextInt(10000));
		codes.put(to, code);
		return code;
	}

	boolean codeMatches(String to, String code) {
		return code != null && code.equals(codes.get(to));
	}

	JSONObject driverByKey(String key) {
		return key == null || key.isEmpty() ? null : find(drivers, "Key", key);
	}

	JSONObject driverByPhone(String phone) {
		return find(drivers, "Phone", phone);
	}

	JSONObject driverByCard(String card) {
		return find(drivers, "Card", card);
	}

	JSONObject driverById(int id) {
		return find(drivers, "ID", String.valueOf(id));
	}

	JSONObject order(int id) {
		return find(orders, "ID", String.valueOf(id));
	}

	static JSONObject find(JSONArray list, String field, String value) {
		for (int i = 0; i < list.size(); i++) {
			JSONObject o = list.getJSONObject(i);
			if (value != null && value.equalsIgnoreCase(o.getString(field))) {
				return o;
			}
		}
		return null;
	}

	JSONObject newDriver(String phone, String password, String name, String card, String referrer) {
		JSONObject d = new JSONObject(true);
		d.put("ID", nextId());
		d.put("Phone", phone);
		d.put("Password", password);
		d.put("Name", name);
		d.put("Card", card);
		d.put("Referrer", referrer);
		d.put("CompanyID", 0);
		d.put("City", "重庆");
		d.put("Balance", 0);
		d.put("MessageMoney", 0);
		d.put("Level", 1);
		d.put("AuditState", 0);
		d.put("Activated", true);
		d.put("Stats", JSON.parseObject("{\"SuccessRate\":\"0%\",\"OnTimeRate\":\"0%\",\"AvgResponse\":\"0秒\",\"StarHour\":7,\"EndHour\":19,"
				+ "\"ShangFloat\":1.5,\"XiaFloat\":1.2,\"ReceiveMessageType\":1,\"MaxMoney\":200}"));
		for (String list : new String[] { "Routes", "Messages", "Records", "Suggestions" }) {
			d.put(list, new JSONArray());
		}
		d.put("Shares", 0);
		d.put("WorkState", 2);
		drivers.add(d);
		return d;
	}

	/** The travel state the app routes on (TravelStateObserver): 1 matching ... 12 no car. */
	int travelState(JSONObject d) {
		if (d.get("Car") == null) {
			return 12;
		}
		if (d.getIntValue("AuditState") != 2) {
			return 9;
		}
		if (!d.getBooleanValue("Activated")) {
			return 11;
		}
		JSONObject e = d.getJSONObject("Enterprise");
		if (e != null && e.getIntValue("EnterpriseState") != 4) {
			return 10;
		}
		for (int type = 1; type <= 2; type++) {
			JSONObject r = route(d, type);
			if (r == null) {
				return 3 + type;
			}
			if (r.getIntValue("IsGuoQi") == 1) {
				return 5 + type;
			}
		}
		JSONObject t = travels.get(d.getIntValue("ID"));
		if (t != null) {
			if (t.getBooleanValue("IsStarTravel")) {
				return 3;
			}
			return t.getLongValue("Created") + 30 * 60 * 1000L < System.currentTimeMillis() ? 8 : 2;
		}
		return 1;
	}

	JSONObject route(JSONObject d, int type) {
		return find(d.getJSONArray("Routes"), "DemandType", String.valueOf(type));
	}

	void setRoute(JSONObject d, JSONObject route) {
		JSONArray routes = d.getJSONArray("Routes");
		JSONObject old = route(d, route.getIntValue("DemandType"));
		route.put("ID", old != null ? old.getIntValue("ID") : nextId());
		route.put("IsGuanBi", old != null ? old.getIntValue("IsGuanBi") : 1);
		route.put("IsGuoQi", 0);
		route.put("GuoQiTime", "");
		route.put("CreateTime", now("yyyy/MM/dd HH:mm:ss"));
		routes.remove(old);
		routes.add(route);
	}

	/** Passenger demands of the route's type, not yet taken, whose pick-up lies within 2 km of the route. */
	List<JSONObject> matches(JSONObject route) {
		List<JSONObject> list = new ArrayList<>();
		for (int i = 0; i < demands.size(); i++) {
			JSONObject p = demands.getJSONObject(i);
			if (!p.getBooleanValue("Taken") && p.getIntValue("DemandType") == route.getIntValue("DemandType")
					&& toSegmentKm(p.getDoubleValue("OnDriverLng"), p.getDoubleValue("OnDriverLat"), route) <= 2) {
				list.add(p);
			}
		}
		return list;
	}

	static double toSegmentKm(double lng, double lat, JSONObject r) {
		double lat0 = r.getDoubleValue("StartLat"), lng0 = r.getDoubleValue("StartLng");
		double kx = 111.32 * Math.cos(Math.toRadians(lat0)), ky = 110.57;
		double px = (lng - lng0) * kx, py = (lat - lat0) * ky;
		double ex = (r.getDoubleValue("EndLng") - lng0) * kx, ey = (r.getDoubleValue("EndLat") - lat0) * ky;
		double len = ex * ex + ey * ey;
		double t = len == 0 ? 0 : Math.max(0, Math.min(1, (px * ex + py * ey) / len));
		return Math.hypot(px - t * ex, py - t * ey);
	}

	static double distanceKm(double lng1, double lat1, double lng2, double lat2) {
		double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
				* Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	/** Pick-up points within km of a place, nearest first. */
	JSONArray pointsNear(double lng, double lat, double km) {
		List<JSONObject> near = new ArrayList<>();
		for (int i = 0; i < points.size(); i++) {
			JSONObject p = points.getJSONObject(i);
			if (distanceKm(lng, lat, p.getDoubleValue("Lng"), p.getDoubleValue("Lat")) <= km) {
				near.add(p);
			}
		}
		near.sort((a, b) -> Double.compare(distanceKm(lng, lat, a.getDoubleValue("Lng"), a.getDoubleValue("Lat")),
				distanceKm(lng, lat, b.getDoubleValue("Lng"), b.getDoubleValue("Lat"))));
		return new JSONArray(new ArrayList<Object>(near));
	}

	void record(JSONObject d, double money, String remarks) {
		JSONObject r = new JSONObject(true);
		r.put("ID", nextId());
		r.put("Money", money);
		r.put("Remarks", remarks);
		r.put("CreateTime", now("yyyy/MM/dd HH:mm:ss"));
		d.getJSONArray("Records").add(r);
		d.put("Balance", d.getDoubleValue("Balance") + money);
	}

	JSONObject message(JSONObject d, String content) {
		JSONObject m = new JSONObject(true);
		m.put("ID", nextId());
		m.put("Content", content);
		m.put("CreateTime", now("yyyy/MM/dd HH:mm:ss"));
		m.put("IsRead", false);
		d.getJSONArray("Messages").add(m);
		return m;
	}

	String levelName(JSONObject d) {
		JSONArray levels = seed.getJSONArray("Levels");
		int level = d.getIntValue("Level");
		return level >= 0 && level < levels.size() ? levels.getString(level) : "";
	}

	static String now(String format) {
		return new SimpleDateFormat(format).format(new Date());
	}

	static boolean validCard(String card) {
		if (card == null || !card.matches("\\d{17}[\\dXx]")) {
			return false;
		}
		int[] w = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (card.charAt(i) - '0') * w[i];
		}
		return "10X98765432".charAt(sum % 11) == Character.toUpperCase(card.charAt(17));
	}
}
