/*
 * Service that keeps the driver's location current and drives the heartbeat. onCreate registers
 * NetworkChangeReceiver for connectivity changes and schedules HeartbeatRunnable on handler. It
 * also shows the persistent "waiting for order" notification, id 100, and starts AMap location
 * updates. AMap fixes with error code 0 write latitude, longitude and the location object into
 * AppContext, where the heartbeat reads them for upload. onDestroy undoes these steps: it cancels
 * notification 100, removes the heartbeat, stops AMap updates, removes GPS updates when a
 * LocationManager is set, and unregisters the receiver.
 */
package com.lanrono.driver.server;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;

import com.lanrono.driver.activity.HomePageOne;
import com.lanrono.driver.app.AppContext;
import com.lanrono.driver.app.AppUtils;
import com.lanrono.driver.util.BitmapUtil;
import com.lanrono.driver.util.CoordinateConverter;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.example.aapinche_driver.R;

public class PinCheService extends Service implements AMapLocationListener {
	/**
	 * Created on the thread that constructs the service; HeartbeatRunnable reposts itself here
	 * through service.handler.
	 */
	Handler handler = new Handler();
	public LocationManager locationManager;
	private NetworkChangeReceiver networkReceiver = new NetworkChangeReceiver();

	private int interval = 2;

	/**
	 * The same instance is posted and later removed, so removeCallbacks in onDestroy cancels the
	 * pending heartbeat.
	 */
	private Runnable checkRunnable = new HeartbeatRunnable(this);

	private void cancelWaitingNotification() {
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		mNotificationManager.cancel(100);
	}

	/**
	 * Passes non-null GPS fixes to updateLocation; status and provider events are ignored.
	 */
	private LocationListener gpsListener = new LocationListener() {

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {

		}

		@Override
		public void onProviderEnabled(String provider) {

		}

		@Override
		public void onProviderDisabled(String provider) {

		}

		@Override
		public void onLocationChanged(Location location) {
			if (location == null) {

			} else {
				updateLocation(location);
			}

		}
	};

	/**
	 * CoordinateConverter fills loc with latitude at index 0 and longitude at index 1, and both
	 * are stored as strings in AppContext. A null fix clears hasLocation and requests AMap updates
	 * again.
	 */
	private void updateLocation(Location location) {
		if (location != null) {
			hasLocation = true;
			double[] loc = new double[2];
			CoordinateConverter.convert(location.getLatitude(),
					location.getLongitude(), loc);
			AppContext.latitude = loc[0] + "";
			AppContext.longitude = loc[1] + "";

		} else {
			hasLocation = false;
			requestLocation(this.context, -1);
		}
	}

	LocationManagerProxy amapLocationProxy;

	/**
	 * Keeps the context for later calls and asks AMap for "lbs" updates with a 15-second interval
	 * and a 15-metre distance. Updates go to onLocationChanged(AMapLocation); index is not read.
	 */
	public void requestLocation(Context context, int index) {
		this.context = context;
		amapLocationProxy = LocationManagerProxy.getInstance(this.context);
		amapLocationProxy.requestLocationData("lbs",
				15 * 1000, 15f, this);
	}

	GpsStatus.Listener gpsStatusListener = new GpsStatusMonitor(this);

	private boolean hasLocation = false;

	Thread workerThread = new Thread(new WorkerTask(this));

	/**
	 * Posts notification id 100 with FLAG_NO_CLEAR, so it cannot be swiped away; a tap opens
	 * HomePageOne with the extra value "10". The large icon is the app icon scaled to 36 dp, set
	 * from Honeycomb on, and from Lollipop the small icon is motice_icon.
	 */
	@SuppressLint("NewApi")
	public void showWaitingNotification(Context context) {
		String ns = Context.NOTIFICATION_SERVICE;
		NotificationManager mNotificationManager = (NotificationManager) context
				.getSystemService(ns);

		int icon = R.drawable.icon;
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			icon = R.drawable.motice_icon;
		}

		CharSequence tickerText = "正在等待订单";
		long when = System.currentTimeMillis();

		Notification notification = new Notification(icon, tickerText, when);
		Bitmap bm = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.icon);
		bm = BitmapUtil.scaleBitmap(bm, AppUtils.dpToPx(36, context),
				AppUtils.dpToPx(36, context));

		notification.flags = Notification.FLAG_NO_CLEAR;
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			notification.largeIcon = bm;
		}
		notification.contentView = null;
		CharSequence contentTitle = "AA拼车";
		CharSequence contentText = "正在等待订单";
		Intent notificationIntent = new Intent(context, HomePageOne.class);
		notificationIntent.putExtra("value", 10 + "");
		// FLAG_UPDATE_CURRENT keeps an existing pending intent and replaces its extras with these.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
				notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		notification.setLatestEventInfo(context, contentTitle, contentText,
				contentIntent);
		mNotificationManager.notify(100, notification);
	}

	Context context;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		context = this;
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(networkReceiver, intentFilter);
		// The first heartbeat runs after one second, then every 15 seconds.
		handler.postDelayed(checkRunnable, 1000);
		showWaitingNotification(this);

		requestLocation(context, -1);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		cancelWaitingNotification();
		handler.removeCallbacks(checkRunnable);
		// onCreate always calls requestLocation, so the proxy is normally set here and its updates
		// are removed before it is destroyed.
		if (amapLocationProxy != null) {
			amapLocationProxy.removeUpdates(this);
			amapLocationProxy.destroy();
		}
		try {
			if (locationManager != null)
				locationManager.removeUpdates(gpsListener);
		} catch (Exception e) {
			e.printStackTrace();
		}
		unregisterReceiver(networkReceiver);
	}

	/**
	 * The plain LocationListener callback is left empty; AMap fixes arrive in the overload below.
	 */
	@Override
	public void onLocationChanged(Location location) {

	}

	@Override
	public void onLocationChanged(AMapLocation aMapLocation) {
		// Only fixes with AMap error code 0 are stored; failed fixes leave the previous
		// coordinates for the heartbeat to send.
		if (aMapLocation != null && aMapLocation.getAMapException().getErrorCode() == 0) {
			AppContext.latitude = aMapLocation.getLatitude() + "";
			AppContext.longitude = aMapLocation.getLongitude() + "";
			AppContext.location = aMapLocation;
		}
	}

	@Override
	public void onProviderDisabled(String provider) {

	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}
}
