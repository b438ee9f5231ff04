/*
 * Application subclass that serves as the app's shared state: static fields hold the user,
 * position, city, balance and token, and static helpers read preferences, show one reused toast
 * and start reverse geocoding. onCreate must run before the static getters, because it sets the
 * context they read, then initialises NetManager, builds the GeocodeSearch, loads CityIndex and
 * starts location updates. Each location fix goes to LocationUpdateListener, which stores the
 * coordinates and calls reverseGeocode; RegeocodeListener then fills district and city from the
 * result.
 */
package com.lanrono.driver.app;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.lanrono.driver.Entity.PersonInfo;
import com.lanrono.driver.db.CityDbHelper;
import com.lanrono.driver.net.NetManager;
import com.lanrono.driver.request.MessageClient;
import com.lanrono.driver.request.LocationCallback;
import com.lanrono.driver.request.LocationController;
import com.lanrono.driver.util.PreferenceUtil;
import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;

import java.util.HashMap;

public class AppContext extends Application {

	private static CityDbHelper cityDbHelper;
	static Toast toast;
	public static final String TAG = AppContext.class.getName();
	public static HashMap cache = new HashMap();
	public static int userId = -1;
	public static String latitude = "";
	public static String longitude = "";
	public static String district = "";
	public static String city = "";
	private static int soundSetting = 1;
	public static boolean pending = false;
	public static String address = "";
	public static LatLonPoint homePoint = null;
	public static LatLonPoint companyPoint = null;
	public static String currentPage = "";
	public static int status = 0;
	public static float balance = 0.0f;
	public static String tempValue = "";
	public static String token = "";
	public static Context context;
	private static LocationCallback locationListener = new NoOpLocationListener();
	/**
	 * The no-argument Handler binds to the Looper of the thread that initialises this class, and
	 * showToast posts its hide task through it.
	 */
	private static Handler mainHandler = new Handler();
	private static Runnable hideToastTask = new ToastCanceler();
	private static GeocodeSearch geocodeSearch;
	public static AMapLocation location;
	public static boolean debugEnabled = false;
	private static String cityDbName = "cities.db";
	public static PersonInfo personInfo;
	public static String userKey;
	public static MessageClient locationService;
	public static Handler initHandler = new InitHandler();
	public static String weixinAppId = "";

	/**
	 * Reads "issound" from preferences on every call, with 1 when nothing is stored, so it needs
	 * the context set in onCreate.
	 */
	public static int getSoundSetting() {
		soundSetting = PreferenceUtil.getInt(context, "issound", 1);
		return soundSetting;
	}

	/**
	 * Creates one helper for cities.db at schema version 1 on the first call; later calls return
	 * it and ignore their context argument.
	 */
	public static CityDbHelper getCityDbHelper(Context context) {
		if (cityDbHelper == null)
			cityDbHelper = new CityDbHelper(context, cityDbName, null, 1);

		return cityDbHelper;
	}

	/**
	 * One Toast is reused: each call removes the pending hide task and posts a new one, so the
	 * toast stays up 2 s after the latest message. For calls at 0 s and 1.5 s it hides at 3.5 s.
	 * The first call's context creates the toast.
	 */
	public static void showToast(Context context, String msg) {
		try {
			mainHandler.removeCallbacks(hideToastTask);
			if (toast != null) {
				toast.setText(msg);
			} else {
				toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
			}

			mainHandler.postDelayed(hideToastTask, 2000L);
			toast.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void setPersonInfo(PersonInfo personInfo) {
		AppContext.personInfo = personInfo;
	}

	public static void reverseGeocode(LatLonPoint latLonPoint) {
		// 200 is the radius passed to the query; the answer arrives asynchronously in
		// RegeocodeListener, and geocodeSearch is null until onCreate has run.
		RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200,
				GeocodeSearch.AMAP);
		geocodeSearch.getFromLocationAsyn(query);
	}

	public static int getDriverId() {
		// A missing preference gives 0, not the field's starting value of -1, and the field is
		// overwritten on every call.
		userId = PreferenceUtil.getInt(context, "mUserId", 0);
		return userId;
	}

	public static PersonInfo getPersonInfo() {
		return personInfo;
	}

	public static String getUserKey() {
		// Re-read on every call, with an empty string when nothing is stored.
		userKey = PreferenceUtil.getString(context, "mUserKey", "");
		return userKey;
	}

	public static String getAppVersion() {
		String versionName = "1.0";
		try {
			// If the package lookup fails, the "1.0" default is returned.
			versionName = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Log.i(TAG, "程序开始");
		// Must come before NetManager init and before any static getter that reads preferences.
		context = this;
		NetManager.getInstance().init(context);

		// Created before location updates start, because LocationUpdateListener calls
		// reverseGeocode on this instance.
		geocodeSearch = new GeocodeSearch(this);
		// A failed city index load is printed and start-up continues.
		try {
			CityIndex.load(context);
		} catch (Exception e) {
			e.printStackTrace();
		}

		LocationController locationController = new LocationController(context);
		locationController.startLocation(new LocationUpdateListener(this));
		if (!AppConfig.loggingEnabled) {
			CrashHandler.getInstance().init(getApplicationContext());
		}
		// Reverse-geocode results are routed to RegeocodeListener, which writes district and city.
		geocodeSearch.setOnGeocodeSearchListener(new RegeocodeListener(this));
	}



}
