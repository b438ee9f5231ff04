/*
 * Background service that reacts to server push codes delivered through MessageCenter; it
 * registers in onCreate and unregisters in onDestroy, so it only receives messages while alive.
 * Code 108 plays a tone or vibrates, depending on the sound setting, then runs PushNotifyTask one
 * second later. Code 110 replaces and refreshes the OrderManager's order, and 111 requests driver
 * init. Code 113 plays a payment tone while HomePageOne has no instance. Code 104 marks the order
 * accepted, closes the push dialog, plays sounds and opens GetCaseSuccess.
 */
package com.lanrono.driver.server;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.lanrono.driver.activity.GetCaseSuccess;
import com.lanrono.driver.activity.HomePageOne;
import com.lanrono.driver.activity.SetPrice;
import com.lanrono.driver.app.AppContext;
import com.lanrono.driver.app.AppUtils;
import com.lanrono.driver.app.PlayerCompletionListener;
import com.lanrono.driver.bean.CheckDriver;
import com.lanrono.driver.bean.PushMode;
import com.lanrono.driver.bean.ReturnMode;
import com.lanrono.driver.constant.StatusCode;
import com.lanrono.driver.request.ConnectivityListener;
import com.lanrono.driver.request.JsonUtil;
import com.lanrono.driver.request.MessageCenter;
import com.lanrono.driver.request.OrderManager;
import com.lanrono.driver.request.RequestJson;
import com.lanrono.driver.ui.PushOrderDialog;
import com.lanrono.driver.util.BitmapUtil;
import com.lanrono.driver.util.RequestSender;
import com.alibaba.fastjson.JSON;
import com.example.aapinche_driver.R;

import java.io.IOException;
import java.util.Map;

public class MessageService extends Service implements
		ConnectivityListener {

	/**
	 * This is private and read only by case 111; it starts true and is not reassigned here, so
	 * every 111 message requests driver init.
	 */
	private boolean active = true;
	private long lastRequestTime = 0;
	private long lastNotifyTime = 0;

	public MessageService() {
	}

	/**
	 * The handler is built during construction, on the thread that creates the service.
	 * MessageHandler resets order state only when the push dialog is hidden.
	 */
	public Handler handler = new MessageHandler(this);
	/**
	 * Set to this in onCreate; it is null until then.
	 */
	public Context context;

	/**
	 * Posts notification id 1 for a pushed order. With tab true, a tap opens SetPrice with the
	 * order as "mode" and type 100; otherwise the tap opens HomePageOne. Type "1" is labelled
	 * real-time and any other type is labelled a reservation. Afterwards it starts a
	 * NotificationTask thread with the same tab flag.
	 */
	final void showOrderNotification(Context context, PushMode mode,
			boolean tab) {
		NotificationManager mNotificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Bitmap bm = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.icon);

		Intent notificationIntent = null;
		if (tab) {
			notificationIntent = new Intent(context, SetPrice.class);
			Bundle bundleFresh = new Bundle();
			bundleFresh.putSerializable("mode", mode);
			notificationIntent.putExtra("type", 100);
			notificationIntent.putExtras(bundleFresh);
		} else {

			notificationIntent = new Intent(context, HomePageOne.class);
		}
		// FLAG_CANCEL_CURRENT cancels an earlier pending intent with request code 0, so the tap
		// carries this order's extras rather than stale ones.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
				notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);
		bm = BitmapUtil.scaleBitmap(bm, AppUtils.dpToPx(36, context),
				AppUtils.dpToPx(36, context));
		Notification notification = new NotificationCompat.Builder(
				context).setLargeIcon(bm)
				.setSmallIcon(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP ? R.drawable.motice_icon : R.drawable.notification_icon)
				.setTicker(mode.getType().equals("1") ? "实时订单点击报价" : "预约订单-点击报价")
				.setContentTitle((mode.getType().equals("1") ? "实时订单" : "预约订单"))
				.setContentText(mode.getStartAddress() + "到" + mode.getEndAddress())
				.setOngoing(false).setContentIntent(contentIntent).getNotification();
		// This assigns rather than ORs, so FLAG_AUTO_CANCEL replaces the builder's flags;
		// FLAG_SHOW_LIGHTS is OR-ed in afterwards.
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		notification.defaults |= Notification.DEFAULT_LIGHTS;
		notification.ledARGB = Color.GREEN;
		notification.ledOnMS = 300;
		notification.ledOffMS = 500;
		notification.flags = notification.flags | Notification.FLAG_SHOW_LIGHTS;
		// With the fixed id 1, a newer order notification replaces the previous one, and
		// cancelNotification removes it.
		mNotificationManager.notify(1, notification);
		new Thread(new NotificationTask(this, tab)).start();
	}

	final void cancelNotification() {
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		mNotificationManager.cancel(1);
	}

	/**
	 * Sends "driverinit" in the background with the user key and driver id, and DriverInitCallback
	 * handles the reply. Any exception while building or sending the request is only printed.
	 */
	public void requestDriverInit() {

		try {
			String requestBody = RequestJson.buildUserKeyJson(AppContext.getUserKey(),AppContext.getDriverId());
			RequestSender sender = new RequestSender();
			sender.setBackground(true);
			sender.send(AppContext.context, "driverinit", requestBody,
					new DriverInitCallback(this));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		context = this;
		MessageCenter.listeners.add(this);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		MessageCenter.listeners.remove(this);
	}

	@Override
	public void onStart(Intent intent, int startId) {



		super.onStart(intent, startId);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	@Override
	public void onNetworkChanged(boolean isConnected) {

	}


	@Override
	public void onMessage(int actionResultCode, ReturnMode mode) {
		switch (actionResultCode) {
		// Sound setting 1 plays the global tone, 2 vibrates, and any other value gives no alert
		// before the notification task.
		case 108:// 新订单提醒
			if (AppContext.getSoundSetting() == 1) {
				MediaPlayer player = MediaPlayer.create(AppContext.context,
						R.raw.global);

				// Exceptions from prepare() are swallowed so that start() is still reached.
				try {
					player.prepare();
				} catch (IllegalStateException e1) {
				} catch (IOException e1) {
				}
				player.start();
				player.setOnCompletionListener(new PlayerCompletionListener());
			} else if (AppContext.getSoundSetting() == 2) {
				// 震动
				AppUtils.vibrate(AppContext.context);

			}
			final PushMode pushMode = (PushMode) mode.getData();

			// The one-second delay runs PushNotifyTask on the handler's thread, after the alert
			// has started.
			handler.postDelayed(new PushNotifyTask(this, pushMode), 1000);

			break;

		case 110:// 更新订单
			// Unlike case 108, which casts the data directly, this reparses the data's string form
			// into a new PushMode.
			PushMode updatedMode = JsonUtil.fromJson(mode.getData().toString(),
					PushMode.class);
			OrderManager.getInstance().setPushMode(updatedMode);
			OrderManager.getInstance().refresh();
			break;

		case 111:// 司机初始化
			if (active) {
				requestDriverInit();
			}

			break;
		case 113:// 支付提示音
			if (HomePageOne.instance == null) {
				// payType 1 plays the pay-success tone, 2 plays the cash-payment tone, and any
				// other value plays nothing. An empty map also plays nothing.
				Map maps = JSON.parseObject(mode.getData().toString()
						.trim());
				if (maps.size() > 0) {
					int payType = (Integer) maps.get("payType");

					MediaPlayer mp = null;
					if (payType == 1) {
						mp = MediaPlayer.create(context, R.raw.paysuccess);
					} else if (payType == 2) {
						mp = MediaPlayer.create(context, R.raw.cashpayment);
					}

					if (mp != null) {
						try {
							// Exceptions from stop() and prepare() are swallowed so that start()
							// still runs.
							mp.stop();
							mp.prepare();
						} catch (IllegalStateException e) {
						} catch (IOException e) {
						}
						mp.start();

						mp.setOnCompletionListener(new PlayerCompletionListener());
					}
				}

			}

			break;
		case 104:// 接单成功
		{
			AppUtils.playSound(context, 0);
			CheckDriver checkMode = JsonUtil.fromJson(mode.getData()
					.toString(), CheckDriver.class);
			// On acceptance the status becomes ISSUCESS and a showing push dialog is closed. Sound
			// 0 plays at once, and DemandRunnable plays a second sound on its own thread.
			OrderManager.getInstance().setStatus(StatusCode.ISSUCESS);
			if (PushOrderDialog.getInstance(context, null).isShowing()) {
				PushOrderDialog.getInstance(context, null).dismiss();
			}

			new Thread(new DemandRunnable(this, checkMode)).start();

			Intent msgIntent = new Intent();
			msgIntent.setClass(this, GetCaseSuccess.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("modedriver", checkMode);
			// NEW_TASK is required because the activity is started from a service context.
			msgIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			msgIntent.putExtras(bundle);
			startActivity(msgIntent);

		}

			break;
		default:

			break;
		}
	}

}
