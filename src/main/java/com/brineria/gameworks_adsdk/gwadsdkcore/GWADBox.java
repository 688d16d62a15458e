/*
 * Loads the ad config, creates each listed plugin by reflection and keeps them in one static list
 * that every other call walks. Listeners, banner gravity and lifecycle events go out to every
 * plugin, while a show request picks a single plugin. initialize must come first: setters only
 * reach plugins already in the list, and a show with an empty list just reports failure.
 */
package com.brineria.gameworks_adsdk.gwadsdkcore;

import android.app.Activity;

import com.brineria.gameworks_adsdk.data.GWADLocalData;
import com.brineria.gameworks_adsdk.utils.GLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad facade: creates the ad plugins that the ad config names under "gwad.plugins"
 * (class names, comma separated) and shows each ad through the plugin with the highest
 * priority for that type that has one available.
 */
public class GWADBox {
    /**
     * Package-visible so tests can fill it directly. Order matters, because on equal priority the
     * earlier plugin wins.
     */
    static final List<IGameworksADTemplate> plugins = new ArrayList<IGameworksADTemplate>();
    /**
     * Kept only to report a show that no plugin can serve. It is null until setAdListener runs,
     * and until then that failure is only logged.
     */
    private static IGameworksADShowListener adListener;

    public static void initialize(Activity activity) {
        GWADLocalData.GetInstance().load(activity);
        // Cleared so that calling initialize again does not keep duplicates of plugins from an
        // earlier run.
        plugins.clear();
        // One logger instance serves every plugin as both its reward listener and its preload
        // listener.
        PluginEvents events = new PluginEvents();
        // For "a.B, c.D," split gives "a.B" and " c.D", because trailing empties are dropped, and
        // trim removes the space. An empty setting gives one empty name, which is skipped below.
        for (String className : GWADLocalData.GetInstance().readProperty("gwad.plugins", "").split(",")) {
            if (className.trim().isEmpty()) continue;
            try {
                // Needs a public no-argument constructor. A plugin is added only after its
                // listener, init and preload calls all return; other runtime exceptions are not
                // caught and stop the loop.
                IGameworksADTemplate plugin = (IGameworksADTemplate) Class.forName(className.trim()).newInstance();
                plugin.setAdRewardListener(events);
                plugin.initComponents(activity);
                plugin.preloadAd(activity, events);
                plugins.add(plugin);
            } catch (ReflectiveOperationException | ClassCastException e) {
                GLog.LogError("GWADBox: can't create ad plugin " + className + ": " + e);
            }
        }
    }

    public static void setAdListener(IGameworksADShowListener listener) {
        adListener = listener;
        // Reaches only plugins already created, so after a later initialize the listener has to be
        // set again.
        for (IGameworksADTemplate plugin : plugins) plugin.setAdListener(listener);
    }

    public static void setBannerListener(IGameworksADBannerListener listener) {
        for (IGameworksADTemplate plugin : plugins) plugin.setBannerListener(listener);
    }

    public static void setBannerLayoutGravity(int gravity) {
        for (IGameworksADTemplate plugin : plugins) plugin.setBannerLayoutGravity(gravity);
    }

    public static void showVideoAd(Activity activity) {
        show(activity, "video");
    }

    public static void showInterstitialAd(Activity activity) {
        show(activity, "inst");
    }

    public static void showBannerAd(Activity activity) {
        show(activity, "banner");
    }

    public static void hideBannerAd(Activity activity) {
        for (IGameworksADTemplate plugin : plugins) plugin.hideBanner(activity);
    }

    public static void onStart(Activity activity) {
        for (IGameworksADTemplate plugin : plugins) plugin.onActivityStart(activity);
    }

    public static void onResume(Activity activity) {
        for (IGameworksADTemplate plugin : plugins) plugin.onActivityResume(activity);
    }

    public static void onPause(Activity activity) {
        for (IGameworksADTemplate plugin : plugins) plugin.onActivityPause(activity);
    }

    public static void onStop(Activity activity) {
        for (IGameworksADTemplate plugin : plugins) plugin.onActivityStop(activity);
    }

    public static void onDestroy(Activity activity) {
        for (IGameworksADTemplate plugin : plugins) plugin.onActivityDestroy(activity);
    }

    private static void show(Activity activity, String type) {
        IGameworksADTemplate best = null;
        for (IGameworksADTemplate plugin : plugins) {
            // Unavailable plugins are skipped, and the strict comparison keeps the first of equal
            // priorities. With 5 and 20 available and 50 unavailable, the 20 is chosen.
            if (isAvaliable(plugin, type) && (best == null || plugin.getPriority(type) > best.getPriority(type))) {
                best = plugin;
            }
        }
        if (best == null) {
            GLog.LogWarning("GWADBox: no " + type + " ad available");
            if (adListener != null) adListener.onShowFailed(type, "no ad available");
        } else if (type.equals("banner")) {
            best.showBanner(activity);
        } else {
            best.showAd(activity, type);
        }
    }

    private static boolean isAvaliable(IGameworksADTemplate plugin, String type) {
        if (type.equals("video")) return plugin.isVideoAdAvaliable();
        if (type.equals("inst")) return plugin.isInstAdAvaliable();
        // Any type other than video or inst is checked as a banner.
        return plugin.isBannerAdAvaliable();
    }

    /**
     * Logs what the plugins report of their loads and rewards.
     */
    private static class PluginEvents implements IGameworksADPreloadListener, IGameworksADRewardListener {
        @Override
        public void onPreloadFailed(String platform, String reason) {
            GLog.LogWarning("GWADBox: " + platform + " preload failed: " + reason);
        }

        @Override
        public void onPreloadSuccess(String platform) {
            GLog.Log("GWADBox: " + platform + " ad loaded");
        }

        @Override
        public void onVideoADLoaded(String platform) {
            GLog.Log("GWADBox: " + platform + " video ad loaded");
        }

        @Override
        public void onADRewardSuccess(String platform) {
            GLog.Log("GWADBox: " + platform + " reward granted");
        }

        @Override
        public void onADRewardFailed(String platform, String reason) {
            GLog.LogWarning("GWADBox: " + platform + " reward failed: " + reason);
        }
    }
}
