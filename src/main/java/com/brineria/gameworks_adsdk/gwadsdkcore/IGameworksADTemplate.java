/*
 * The contract every ad plugin fulfils: set up, preload, report availability and priority per
 * type, show and hide, and follow the activity lifecycle. At startup GWADBox calls
 * setAdRewardListener, initComponents and preloadAd, in that order.
 */
package com.brineria.gameworks_adsdk.gwadsdkcore;

import android.app.Activity;

/**
 * An ad plugin: one ad network behind the calls that GWADBox makes.
 * Types are "inst", "video" and "banner".
 */
public interface IGameworksADTemplate {
    void setAdEventTrackListener(IGameworksAdEventTrackListener listener);

    void enableTestMode();

    void initComponents(Activity activity);

    void preloadAd(Activity activity, IGameworksADPreloadListener listener);

    boolean isVideoAdAvaliable();

    boolean isBannerAdAvaliable();

    boolean isInstAdAvaliable();

    void showInstAd(Activity activity);

    void setAdRewardListener(IGameworksADRewardListener listener);

    void showVideoAd(Activity activity);

    /**
     * Used by GWADBox for video and inst; banners go through showBanner instead.
     */
    void showAd(Activity activity, String type);

    /**
     * Compared across plugins by GWADBox; the higher value wins for that type.
     */
    int getPriority(String type);

    String getPluginName();

    String getVersionCode();

    void setBannerListener(IGameworksADBannerListener listener);

    void setAdListener(IGameworksADShowListener listener);

    void setBannerLayoutGravity(int gravity);

    void showBanner(Activity activity);

    void hideBanner(Activity activity);

    void reloadBanner(Activity activity);

    void reloadAd(Activity activity);

    void onActivityStart(Activity activity);

    void onActivityResume(Activity activity);

    void onActivityPause(Activity activity);

    void onActivityStop(Activity activity);

    void onActivityDestroy(Activity activity);
}
