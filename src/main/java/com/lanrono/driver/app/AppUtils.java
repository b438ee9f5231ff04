/*
 * Static helpers used across the app: unit conversion between dp, px and sp, JSON and URL query
 * parsing, sound, vibration and dialling, recursive file deletion, device checks for GPS, network
 * and installed packages, and a click debounce. Two pieces of static state matter: mediaPlayer,
 * which playSound replaces on each call and PlayerCompletionListener releases when a clip ends,
 * and lastClickTime, which isFastClick updates. Most helpers need a Context from the caller, and
 * getScreenWidth needs that context to be an Activity.
 */
package com.lanrono.driver.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Vibrator;
import android.util.TypedValue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.aapinche_driver.R;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppUtils {

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dpToPx(float dpValue, Context context) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values to the nearest pixel: 7 dp at density
        // 1.5 gives 10.5, plus 0.5 is 11.0, so 11 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 将数值除以屏幕密度，截断取整
     *
     * @param context
     * @param pxValue
     * @return
     */
    public static int pxToDp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Truncates toward zero: 16 at density 1.5 gives 10.67, which becomes 10.
        return (int) (pxValue / scale);
    }
    /**
     * 获取单号
     *
     * @param orderdetail 返回
     * @return
     */
    public static String getOrderId(String orderdetail) {
        // orderdetail must be JSON object text; without an orderId key the result is empty.
        JSONObject jsonObject = JSON.parseObject(orderdetail);
        String orderId = jsonObject.getString("orderId");
        if (orderId == null) {
            return "";
        }
        return orderId;
    }

    public static MediaPlayer mediaPlayer;
    private static Vibrator vibrator;


    /**
     * 声音播放
     *
     * @param context
     * @param type    0 ordersuccess 1 upbus 2 canle 3 stop 6 start 7 orderok
     */
    public static void playSound(Context context, int type) {
        // Releases the previous player, which stops its sound, so two clips never play at once.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        // Types 4, 5 and any value not listed reach the default branch, which makes a player with
        // no data source.
        switch (type) {
            case 0:
                // create is MediaPlayer's static factory, called through the field, and returns a
                // player that already has its clip loaded.
                mediaPlayer = mediaPlayer.create(context, R.raw.ordersuccess);
                break;
            case 1:
                mediaPlayer = mediaPlayer.create(context, R.raw.upbus);
                break;
            case 2:
                mediaPlayer = mediaPlayer.create(context, R.raw.canle);
                break;
            case 3:
                mediaPlayer = mediaPlayer.create(context, R.raw.stop);
                break;
            case 6://开始
                mediaPlayer = mediaPlayer.create(context, R.raw.start);
                break;
            case 7:
                mediaPlayer = mediaPlayer.create(context, R.raw.orderok);
                break;
            default:
                mediaPlayer = new MediaPlayer();
                break;
        }
        // Exceptions from prepare are ignored, and start is called in every case.
        try {
            mediaPlayer.prepare();
        } catch (IllegalStateException e) {

        } catch (IOException e) {

        }
        mediaPlayer.start();
        // The listener releases the player once its clip finishes.
        mediaPlayer.setOnCompletionListener(new PlayerCompletionListener());
    }

    /**
     * 拨打电话
     *
     * @param phone
     */
    public static void dial(Context context, String phone) {
        try {
            // Adds the tel: scheme only when "tel" is missing, so "12345" becomes "tel:12345".
            // ACTION_DIAL opens the dialler with the number filled in and does not place the call.
            // A null phone or a missing dialler ends in the toast.
            if (!phone.contains("tel")) {
                phone = "tel:" + phone;
            }
            Uri uri = Uri.parse(phone);
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            context.startActivity(intent);
        } catch (Exception e) {
            AppContext.showToast(context, "手机不支持拨打电话");
        }
    }

    /**
     * 文件递归删除
     *
     * @param fileOrDirectory
     */
    public static void deleteRecursive(File fileOrDirectory) {
        // Children are deleted before their directory because File.delete fails on a non-empty
        // directory; a path that is neither a file nor a directory is left alone.
        if (fileOrDirectory.isFile()) {
            fileOrDirectory.delete();
        } else if (fileOrDirectory.isDirectory()) {
            File[] files = fileOrDirectory.listFiles();
            // listFiles returns null for a directory it cannot read, and both branches then try to
            // delete the directory itself.
            if (files != null && files.length != 0) {
                for (int i = 0; i < files.length; i++) {
                    deleteRecursive(files[i]);
                }
                fileOrDirectory.delete();
            } else {
                fileOrDirectory.delete();
            }
        }
    }

    private static long lastClickTime;

    /**
     * Returns true for a click within 500 ms of the last accepted one. Rejected clicks do not move
     * lastClickTime, so clicks at 0, 300 and 600 ms give false, true, false. The first call always
     * passes because lastClickTime starts at 0.
     */
    public synchronized static boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 判断设备是否有GPS定位提供者
     *
     * @return
     */
    public static boolean isGpsEnabled(Context context) {
        // getAllProviders also lists disabled providers, so the result shows that a GPS provider
        // exists, not that it is switched on.
        boolean isOpen = false;
        try {
            LocationManager locationManager = ((LocationManager) context
                    .getSystemService(Context.LOCATION_SERVICE));
            if (locationManager == null) {
                isOpen = false;
            } else {
                List<String> providers = locationManager.getAllProviders();
                isOpen = providers == null ? false
                        : providers.contains(LocationManager.GPS_PROVIDER);
            }
        } catch (Exception e) {
            e.printStackTrace();
            isOpen = false;
        }
        return isOpen;
    }

    /**
     * 把sp 转成 px ,字体
     */
    public static int spToPx(Context context, int sp) {
        // The result is truncated, not rounded.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources()
                .getDisplayMetrics());
    }

    /**
     * 字符串转MAP
     *
     * @param url
     * @return Map 返回类型
     */
    public static Map parseQuery(String url) {
        Map<String, String> map = new HashMap<String, String>();
        String query = extractQuery(url);
        if (query != null) {
            String[] values = query.split("&");
            for (int i = 0; i < values.length; i++) {
                String[] key_value = values[i].split("=");
                if (key_value.length > 1) {
                    map.put(key_value[0], key_value[1]);
                } else {
                    // Empty segments, such as those from "&&", add no entry.
                    if (!key_value[0].equals(""))
                        map.put(key_value[0], "");
                }
            }
        }
        return map;
    }

    private static String extractQuery(String url) {
        String uri = url.trim().toLowerCase();
        // Only the text between the first and second '?' is returned, so "a?b?c" yields "b"; a URL
        // without '?' yields null and parseQuery returns an empty map.
        String[] values = uri.split("[?]");
        if (uri.length() > 1 && values.length > 1 && values[1] != null) {
            return values[1];
        } else
            return null;
    }

    public static void vibrate(Context context) {
        vibrator = (Vibrator) context
                .getSystemService(Context.VIBRATOR_SERVICE);
        // Pattern in milliseconds: wait 0, vibrate 200, pause 100, vibrate 200; a repeat index of
        // -1 plays it once.
        long[] pattern = {0, 200, 100, 200, 0};

        vibrator.vibrate(pattern, -1);
    }


    public static boolean isNetworkAvailable(Context context) {

        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();

        // True only when there is an active network and it reports itself available.
        return activeNetworkInfo != null && activeNetworkInfo.isAvailable();

    }

    private static final char[] BASE64_ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
            .toCharArray(); // 定义base64字符数组。

    public static boolean packageExists(String targetPackage) {
        // 应用安装与否，直接通过包文件是否存在判断。
        File pkgfile = new File("/data/data/" + targetPackage);
        if (pkgfile.exists())
            return true;
        else
            return false;
    }

    public static int getScreenWidth(Context context) {
        // The cast fails for any context that is not an Activity; the width is in pixels of the
        // default display.
        return ((Activity) context).getWindowManager().getDefaultDisplay()
                .getWidth();
    }
}
