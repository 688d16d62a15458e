/*
 * Static helpers for the payment side that delegate to the core device checksum, the ad
 * framework's asset reader and Gson.
 */
package com.brineria.gameworks_payment_java.utility;

import android.content.Context;

import com.brineria.gameworks_adsdk.utils.FrameworkUtils;
import com.brineria.gwjniutils.gwcoreutils.GWCoreUtils;
import com.google.gson.Gson;

public class Utility {

    /**
     * The device's CRC, standing in for a device id: the same on every call on one device.
     */
    public static String GetFakeDeviceCRC() {
        return GWCoreUtils.getDeviceCRC();
    }

    public static String ReadTextFileFromAssets(Context context, String fileName) {
        return FrameworkUtils.ReadTextFileFromAssets(context, fileName);
    }

    public static <T> T JsonDeserialize(String json, Class<T> type) {
        // Creates a new Gson on each call. Null text gives null, and malformed JSON throws
        // JsonSyntaxException.
        return new Gson().fromJson(json, type);
    }
}
