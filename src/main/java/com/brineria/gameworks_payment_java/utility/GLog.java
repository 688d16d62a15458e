/*
 * Routes messages to android.util.Log at debug or error level. The one-argument forms use the
 * library's fixed tag; the two-argument forms take any tag.
 */
package com.brineria.gameworks_payment_java.utility;

/**
 * Log helper of the payment library; lines without a tag go out under "Elysium".
 */
public class GLog {
    public static final String TAG = "Elysium";

    public static void Log(String msg) {
        Log(TAG, msg);
    }

    public static void Log(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }

    public static void LogError(String msg) {
        LogError(TAG, msg);
    }

    public static void LogError(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}
