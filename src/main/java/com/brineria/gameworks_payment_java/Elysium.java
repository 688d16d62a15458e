/*
 * Static entry point of the payment side. Initalize records the activity and creates the channel
 * once, and the lifecycle methods forward straight to that channel. Call Initalize before any
 * lifecycle method, because they all dereference the channel without a check.
 */
package com.brineria.gameworks_payment_java;

import android.app.Activity;

import com.brineria.gameworks_payment_java.utility.GLog;

/**
 * Entry of the payment library: sets it up on the app's activity and hands the activity's
 * lifecycle on to the channel that ChannelStoreManager keeps.
 */
public class Elysium {
    public static Activity CurrentActivity;

    public static void Initalize(Activity activity) {
        // Replaced on every call, and recorded before the channel is created, so the channel
        // already sees it through ChannelStoreManager.getCurrentActivity.
        CurrentActivity = activity;
        ChannelStoreManager.GetInstance().Initalize(activity);
    }

    public static void EnableDebug(boolean enable) {
        // Only stored here; channels read it through isSandboxEnabled.
        ChannelStoreManager.GetInstance().sandboxEnabled = enable;
    }

    /**
     * Logs an error when the library has no activity or no channel.
     */
    public static void FastSafeCheck() {
        if (CurrentActivity == null || ChannelStoreManager.GetInstance().channel == null) {
            GLog.LogError("[Elysium] not set up: activity " + CurrentActivity + ", channel " + ChannelStoreManager.GetInstance().channel);
        }
    }

    public static void onActivityStart() {
        ChannelStoreManager.GetInstance().channel.onStart();
    }

    public static void onActivityStop() {
        ChannelStoreManager.GetInstance().channel.onStop();
    }

    public static void onActivityResume() {
        ChannelStoreManager.GetInstance().channel.onResume();
    }

    public static void onActivityPause() {
        ChannelStoreManager.GetInstance().channel.onPause();
    }

    public static void onActivityDestroy() {
        ChannelStoreManager.GetInstance().channel.onDestroy();
    }
}
