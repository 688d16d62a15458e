// Stand-in for the Pangle ad SDK: entry point (the ad network can't be reached here).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TTAdSdk {
    private TTAdSdk() {
    }

    /**
     * Ignores both arguments and never fails.
     */
    public static TTAdManager init(Context context, TTAdConfig config) {
        return new TTAdManager();
    }

    // Every callback of the stand-in goes through here, so it never runs inside the call that caused it.
    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
