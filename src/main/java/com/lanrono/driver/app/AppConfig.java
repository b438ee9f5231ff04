/*
 * Holds app-wide static settings: preference key names, a logging switch, and endpoint URLs and
 * payment keys that load lazily. Each URL or key getter reads its value through ConfigReader or
 * ClicentCofig only while its cached field is null or empty, stores the result and returns it. A
 * URL read that throws prints the stack trace and leaves the field unchanged, so the next call
 * tries again. The three log helpers forward to android.util.Log only while loggingEnabled is
 * true.
 */
package com.lanrono.driver.app;

import android.os.Environment;
import android.util.Log;

import com.lanrono.android.cofig.ClicentCofig;
import com.lanrono.android.cofig.ConfigReader;

/**
 * 本地静态配置 配置静态变量
 */
public class AppConfig {
    /**
     * Built once at class load from the external storage root, with a trailing slash so a file
     * name can be appended directly.
     */
    public static final String imageDir = Environment
            .getExternalStorageDirectory() + "/pinche/image/";
    public static boolean loggingEnabled = false;
    public static String keySound = "IsSound";
    public static String keyVibration = "IsVibration";
    public static String keyMute = "IsMute";
    public static String apiUrl = "";
    public static String forcingUpdateDriverKey = "ForcingUpdateDriver_Android";
    public static String forcingUpdatePassengerKey = "ForcingUpdatePassenger_Android";
    public static int version = 0;
    /**
     * Runs during class initialisation, before the field initialisers below it, and whatever
     * getMapUrl returns here is fixed into serverHost and, through it, into passengerApiUrl.
     */
    public static String serverHost = getMapUrl();
    public static String mapUrl = "";
    public static String serverUrl = "";
    public static final String passengerApiUrl = serverHost + "/passenger.do";
    public static String alipayKeyPrimary = "";
    public static String alipayKeyBackup = "";
    public static String alipayPrivateKey = "";
    public static String shareKey = "isShare";
    public static String penaltyKey = "isPenalt";
    public static String forcingUpdateKey = "forcingupdate";

    // 获取服务地址
    public static String getServerUrl() {
        // Null or empty means not loaded yet; the index passed to ClicentCofig.getUrl picks which
        // entry is read, 0 here, 2 for getApiUrl and 4 for getMapUrl.
        if (serverUrl == null || serverUrl.equals("")) {
            try {
                serverUrl = ConfigReader
                        .read(ClicentCofig
                                .getUrl(0));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return serverUrl;
    }

    public static String getApiUrl() {

        if (apiUrl == null || apiUrl.equals("")) {
            try {
                apiUrl = ConfigReader
                        .read(ClicentCofig
                                .getUrl(2));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return apiUrl;
    }

    /**
     * Returns a constant and does not read the version field or the installed package info.
     */
    public static int getVersionCode() {

        return 1013;
    }

    public static String getAlipayKey() {

        if (alipayKeyPrimary.equals("") || alipayKeyPrimary == null) {
            try {
                alipayKeyPrimary = ClicentCofig.alipaykey(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return alipayKeyPrimary;
    }

    public static String getAlipayKeyBackup() {

        if (alipayKeyBackup == null || alipayKeyBackup.equals("")) {
            try {
                alipayKeyBackup = ClicentCofig.alipaykey(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return alipayKeyBackup;
    }

    public static String getAlipayPrivateKey() {
        if (alipayPrivateKey == null || alipayPrivateKey.equals("")) {
            // There is no try here, so an exception from ClicentCofig.alipaykey reaches the caller
            // instead of being printed.
            alipayPrivateKey = ClicentCofig.alipaykey(1);
        }
        return alipayPrivateKey;
    }

    public static String getMapUrl() {

        if (mapUrl == null || mapUrl.equals("")) {
            try {
                mapUrl = ConfigReader
                        .read(ClicentCofig
                                .getUrl(4));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mapUrl;
    }

    /**
     * With loggingEnabled false, its initial value, all three helpers drop the message;
     * AppContext.onCreate installs the crash handler only in that case.
     */
    public static void logDebug(String tag, String msg) {
        if (loggingEnabled) {
            Log.d(tag, msg);
        }
    }

    public static void logInfo(String tag, String msg) {
        if (loggingEnabled) {
            Log.i(tag, msg);
        }
    }

    public static void logError(String tag, String msg) {
        if (loggingEnabled) {
            Log.e(tag, msg);
        }
    }

}
