/*
 * Thin wrapper over android.util.Log at debug, warning and error levels, all under one fixed tag;
 * tests read captured lines by this tag.
 */
package com.brineria.gameworks_adsdk.utils;

/**
 * Log helper of the ad framework; every line goes out under the tag "GWADSDK".
 */
public class GLog {
    public static final String TAG = "GWADSDK";

    public static void Log(String msg) {
        android.util.Log.d(TAG, msg);
    }

    public static void LogWarning(String msg) {
        android.util.Log.w(TAG, msg);
    }

    public static void LogError(String msg) {
        android.util.Log.e(TAG, msg);
    }
}
