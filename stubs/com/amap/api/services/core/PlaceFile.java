// Stand-in for the AMap search server's data: the places of stubs/amap/places.json.
package com.amap.api.services.core;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class PlaceFile {
	static final String PATH = "stubs/amap/places.json";
	static final String RESOURCE = "/amap/places.json";
	private static List<Place> places;

	public static class Place {
		public final String name, address, city, province, district, cityCode, type;
		public final double lat, lng;

		Place(JSONObject o) {
			name = o.getString("name");
			address = o.getString("address");
			city = o.getString("city");
			province = o.getString("province");
			district = o.getString("district");
			cityCode = o.getString("citycode");
			type = o.getString("type");
			lat = o.getDoubleValue("lat");
			lng = o.getDoubleValue("lng");
		}

		public LatLonPoint point() {
			return new LatLonPoint(lat, lng);
		}

		public String formatAddress() {
			return province + (city.equals(province) ? "" : city) + district + address + name;
		}

		public boolean inCity(String wanted) {
			if (wanted == null || wanted.length() == 0) {
				return true;
			}
			return city.startsWith(wanted) || wanted.startsWith(city)
					|| province.startsWith(wanted) || wanted.startsWith(province)
					|| cityCode.equals(wanted);
		}

		/**
		 * An empty or null keyword matches every place; otherwise the keyword must lie in the name
		 * or address, or the name in the keyword.
		 */
		public boolean matches(String keyword) {
			return keyword == null || keyword.length() == 0 || name.contains(keyword)
					|| address.contains(keyword) || keyword.contains(name);
		}

		public double distanceTo(double latitude, double longitude) {
			return distance(lat, lng, latitude, longitude);
		}

		public PoiItem toPoiItem() {
			PoiItem item = new PoiItem(name, point(), name, address);
			item.setCityName(city);
			item.setAdName(district);
			return item;
		}
	}

	public static synchronized List<Place> places() throws IOException {
		// The file is parsed once and kept for the process, so later edits to it are not seen.
		if (places == null) {
			List<Place> list = new ArrayList<Place>();
			for (Object o : JSON.parseArray(read())) {
				list.add(new Place((JSONObject) o));
			}
			places = list;
		}
		return places;
	}

	/** Places within radius metres of the point, nearest first. */
	public static List<Place> near(double lat, double lng, double radius) throws IOException {
		List<Place> found = new ArrayList<Place>();
		for (Place p : places()) {
			if (p.distanceTo(lat, lng) <= radius) {
				found.add(p);
			}
		}
		found.sort((a, b) -> Double.compare(a.distanceTo(lat, lng), b.distanceTo(lat, lng)));
		return found;
	}

	/** Great-circle distance in metres. */
	public static double distance(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLng = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
				* Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 6371000.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	private static String read() throws IOException {
		File file = new File(PATH);
		// The working-directory file wins over the classpath resource; with neither, the
		// IOException reaches the searches as rCode 27.
		InputStream in = file.isFile() ? new FileInputStream(file) : PlaceFile.class.getResourceAsStream(RESOURCE);
		if (in == null) {
			throw new IOException("no " + PATH);
		}
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
			return out.toString("UTF-8");
		} finally {
			in.close();
		}
	}
}
