/*
 * Gives ad plugins their per-network settings from the shared ad config, plus a way to run work
 * later on the main thread. Every getter builds a dotted key from the plugin name and ad type and
 * reads it from GWADLocalData, so the config must be loaded before a plugin asks.
 */
package com.brineria.gameworks_adsdk.gwadsdkcore;

import android.os.Handler;
import android.os.Looper;

import com.brineria.gameworks_adsdk.data.GWADLocalData;

/**
 * Reads a plugin's settings from the ad config, under "&lt;plugin&gt;.appid",
 * "&lt;plugin&gt;.&lt;type&gt;.priority" and "&lt;plugin&gt;.&lt;type&gt;.scene_id".
 */
public abstract class BaseGameworksAdTemplate {
    /**
     * Shared by all plugins and bound to the main looper when the class loads, so delayed actions
     * run on the UI thread whatever thread queued them.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    protected String getAppid(String plugin) {
        return GWADLocalData.GetInstance().readProperty(plugin + ".appid", "");
    }

    protected int getInstAdPriority(String plugin, int defaultPriority) {
        return getAdPriority(plugin, "inst", defaultPriority);
    }

    protected int getVideoAdPriority(String plugin, int defaultPriority) {
        return getAdPriority(plugin, "video", defaultPriority);
    }

    protected int getBannerAdPriority(String plugin, int defaultPriority) {
        return getAdPriority(plugin, "banner", defaultPriority);
    }

    protected String getInstSceneID(String plugin) {
        return getSceneID(plugin, "inst");
    }

    protected String getVideoSceneID(String plugin) {
        return getSceneID(plugin, "video");
    }

    protected String getBannerSceneID(String plugin) {
        return getSceneID(plugin, "banner");
    }

    /**
     * Runs the action on the main thread after the given delay in milliseconds.
     */
    protected void RunDelayAction(long delayMillis, Runnable action) {
        mainHandler.postDelayed(action, delayMillis);
    }

    private int getAdPriority(String plugin, String type, int defaultPriority) {
        String value = GWADLocalData.GetInstance().readProperty(plugin + "." + type + ".priority", null);
        // A missing key gives the default. Otherwise the trimmed text is parsed, so " 10 " gives
        // 10, and a non-numeric value throws NumberFormatException.
        return value == null ? defaultPriority : Integer.parseInt(value.trim());
    }

    private String getSceneID(String plugin, String type) {
        return GWADLocalData.GetInstance().readProperty(plugin + "." + type + ".scene_id", "");
    }
}
