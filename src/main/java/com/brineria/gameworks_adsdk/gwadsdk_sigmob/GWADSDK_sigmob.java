/*
 * Adapts the Sigmob rewarded-video SDK to the Gameworks ad template. initComponents starts the
 * shared WindAds instance only when the inst or video priority exceeds 1, and preload, readiness
 * checks and show act only after that start. preloadAd installs a callback on the shared
 * WindRewardedVideoAd, which forwards clicks, closes, play start and cache results to the show,
 * reward and preload listeners, and then requests an ad for the video scene ID. A close, or a load
 * error within the retry budget, schedules reloadAd for another load after a 5000 delay.
 * Interstitial and banner calls report nothing available.
 */
package com.brineria.gameworks_adsdk.gwadsdk_sigmob;

import android.app.Activity;
import android.text.TextUtils;

import com.brineria.gameworks_adsdk.data.GWADLocalData;
import com.brineria.gameworks_adsdk.gwadsdkcore.BaseGameworksAdTemplate;
import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksADBannerListener;
import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksADPreloadListener;
import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksADRewardListener;
import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksADShowListener;
import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksADTemplate;
import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksAdEventTrackListener;
import com.brineria.gameworks_adsdk.utils.GLog;
import com.brineria.gwjniutils.gwcoreutils.GWCoreUtils;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAdOptions;
import com.sigmob.windad.WindAdRequest;
import com.sigmob.windad.WindAds;
import com.sigmob.windad.WindConsentStatus;
import com.sigmob.windad.rewardedVideo.WindRewardInfo;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAd;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAdListener;

public class GWADSDK_sigmob extends BaseGameworksAdTemplate implements IGameworksADTemplate {
    public static final String ADSRV_VERSION = "2.9.3";

    public static final String ADSRV_MARK = "sigmob";
    /**
     * Property key "sigmob.appkey", built from ADSRV_MARK and read by getAppKey.
     */
    private static final String APPKEY_TAG = ADSRV_MARK + ".appkey";

    Activity currentActivity;

    /**
     * Receives click, close, show-success and show-failure events; it is set through setAdListener
     * and null-checked before every use.
     */
    private IGameworksADShowListener videoListener;
    private IGameworksADPreloadListener preloadListener;
    private IGameworksADRewardListener rewardListener;
    /**
     * Read only inside initComponents, so enableTestMode must run before initComponents to affect
     * setDebugEnable.
     */
    private boolean isDebugModel = false;
    /**
     * Set true by the cache-success callback and false by the cache-failure callback.
     */
    private boolean videoAdAvaliable = false;
    /**
     * Becomes true only after startWithOptions in initComponents; preloadAd, isVideoReady and
     * showVideoAd check it first.
     */
    private boolean isComponentsInitialized = false;
    /**
     * Load errors left to retry. Each error decrements it and reloads, and a successful load
     * resets it to 5. Five errors in a row give five reloads; the sixth error finds 0 and stops.
     */
    private int retryCount = 5;

    public GWADSDK_sigmob() {
    }

    private String getAppKey() {
        // The key read here is passed with the appid into WindAdOptions when the SDK starts.
        return GWADLocalData.GetInstance().readProperty(APPKEY_TAG, "SIGMOB_APP_KEY_PLACEHOLDER");
    }

    /**
     * The listener is ignored, so this adapter sends no event-track callbacks.
     */
    @Override
    public void setAdEventTrackListener(IGameworksAdEventTrackListener listener) {
    }

    @Override
    public void enableTestMode() {
        isDebugModel = true;
    }

    @Override
    public synchronized void initComponents(final Activity activity) {
        currentActivity = activity;
        String appid = getAppid(getPluginName());
        GLog.Log(String.format("GWADSDK_sigmob::initComponents: Init sigmob using appid:%s", appid));
        int instPriority = getPriority("inst");
        int videoPriority = getPriority("video");
        // getPriority passes 10 as the default for inst and video. If both resolve to 1 or less,
        // the SDK is not started, the flag stays false, and later show calls report "not ready".
        if (instPriority > 1 || videoPriority > 1) {
            WindAds sharedAds = WindAds.sharedAds();
            sharedAds.setDebugEnable(isDebugModel);
            // The consent status is reset to UNKNOW on every call, before the SDK starts.
            sharedAds.setUserGDPRConsentStatus(WindConsentStatus.UNKNOW);
            // The SDK is started with the Application rather than the Activity.
            sharedAds.startWithOptions(currentActivity.getApplication(), new WindAdOptions(appid, getAppKey()));
            isComponentsInitialized = true;
        }
    }

    @Override
    public void preloadAd(final Activity activity, IGameworksADPreloadListener listener) {
        this.preloadListener = listener;
        String appid = getAppid(getPluginName());
        // The literal string "null" counts as missing, the same as an empty appid.
        if (TextUtils.isEmpty(appid) || TextUtils.equals(appid, "null")) {
            GLog.LogWarning("GWADSDK_sigmob::preloadAd: appid is null.Exit");
            return;
        }
        int instPriority = getPriority("inst");
        int videoPriority = getPriority("video");
        // The method returns without any preloadListener callback when priorities are too low or
        // the SDK has not started.
        if ((instPriority > 1 || videoPriority > 1)) {
            if (isComponentsInitialized) {
                WindRewardedVideoAd sharedInstance = WindRewardedVideoAd.sharedInstance();
                // Each preloadAd call installs a new callback on the process-wide shared instance.
                sharedInstance.setWindRewardedVideoAdListener(new WindRewardedVideoAdListener() {
                    public void onVideoAdClicked(String placementid) {
                        if (videoListener != null)
                            videoListener.onADClick("adClick");
                    }

                    @Override
                    public void onVideoAdClosed(WindRewardInfo windRewardInfo, String placementid) {
                        if (videoListener != null)
                            videoListener.onADClose("adClose");
                        // The reward outcome depends only on isComplete. Closing early reports
                        // onADRewardFailed after onADClose.
                        if (windRewardInfo.isComplete()) {
                            if (rewardListener != null)
                                rewardListener.onADRewardSuccess(ADSRV_MARK);
                        } else {
                            if (rewardListener != null)
                                rewardListener.onADRewardFailed("fail", "reward not complete");
                        }
                        // A reload is scheduled after every close, whether or not the reward was
                        // earned.
                        reloadAd(currentActivity);
                    }

                    @Override
                    public void onVideoAdLoadError(WindAdError windAdError, String placementid) {
                        GLog.Log("GWADSDK_sigmob::onVideoAdLoadError" + windAdError.toString() + " 广告ID: " + placementid);
                        // Retry a limited number of times; the count is reset on a successful load
                        if (retryCount > 0) {
                            retryCount--;
                            reloadAd(currentActivity);
                        }
                    }

                    public void onVideoAdLoadSuccess(String placementid) {
                        retryCount = 5;
                    }

                    @Override
                    public void onVideoAdPlayEnd(String placementid) {

                    }

                    @Override
                    public void onVideoAdPlayError(WindAdError windAdError, String placementid) {
                        GLog.Log("GWADSDK_sigmob::onVideoAdPlayError" + windAdError.toString() + " 广告ID: " + placementid);
                    }

                    @Override
                    public void onVideoAdPlayStart(String placementid) {
                        if (videoListener != null)
                            videoListener.onShowSuccess(ADSRV_MARK);
                    }

                    @Override
                    public void onVideoAdPreLoadFail(String placementid) {
                        videoAdAvaliable = false;
                        if (preloadListener != null)
                            preloadListener.onPreloadFailed("fail", placementid);
                    }

                    @Override
                    public void onVideoAdPreLoadSuccess(String placementid) {
                        GLog.LogWarning("GWADSDK_sigmob::缓存成功,有可播放的广告");
                        videoAdAvaliable = true;
                        if (preloadListener != null) {
                            preloadListener.onPreloadSuccess(ADSRV_MARK);
                            preloadListener.onVideoADLoaded(ADSRV_MARK);
                        }
                    }
                });

                // The request pairs the video scene ID with the device CRC as user ID; the third
                // argument is null.
                WindAdRequest request = new WindAdRequest(getVideoSceneID(getPluginName()), GWCoreUtils.getDeviceCRC(), null);
                sharedInstance.loadAd(request);
            }
        }
    }


    @Override
    public boolean isVideoAdAvaliable() {
        return isVideoReady();
    }

    @Override
    public boolean isBannerAdAvaliable() {
        return false;
    }

    @Override
    public boolean isInstAdAvaliable() {
        return false;
    }

    /**
     * Asks the SDK directly instead of reading videoAdAvaliable, so this check reflects the SDK's
     * current cache.
     */
    private boolean isVideoReady() {
        if (!isComponentsInitialized)
            return false;
        WindRewardedVideoAd sharedInstance = WindRewardedVideoAd.sharedInstance();
        try {
            return sharedInstance.isReady(getVideoSceneID(getPluginName()));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void showInstAd(final Activity activity) {
        // Interstitials are not served here, so every call reports "no ad".
        if (videoListener != null) {
            videoListener.onShowFailed("fail", "no ad");
        }
    }

    @Override
    public void setAdRewardListener(IGameworksADRewardListener listener) {
        this.rewardListener = listener;
    }

    @Override
    public void showVideoAd(final Activity activity) {
        if (!isComponentsInitialized) {
            if (videoListener != null)
                videoListener.onShowFailed("fail", "not ready");
            return;
        }
        // isReady and show run on the UI thread of the given activity.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WindRewardedVideoAd sharedInstance = WindRewardedVideoAd.sharedInstance();
                try {
                    // If no ad is ready, nothing is shown and no listener is called.
                    if (sharedInstance.isReady(getVideoSceneID(getPluginName())))
                    {
                        WindAdRequest request = new WindAdRequest(getVideoSceneID(getPluginName()), GWCoreUtils.getDeviceCRC(), null);
                        sharedInstance.show(activity, request);
                    }
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    if (videoListener != null)
                        videoListener.onShowFailed("fail", "sigmob play failed.");
                }
            }
        });

    }

    @Override
    public void showAd(final Activity activity, String type) {
        // The "inst" type does nothing. Any other string, including "banner", plays a rewarded
        // video.
        if (type.equals("inst")) {

        } else {
            showVideoAd(activity);
        }
    }

    @Override
    public int getPriority(String type) {
        // Inst and video priorities default to 10 and banner to 1. Unknown types give 0, which
        // fails the greater-than-1 checks.
        if (type.equals("inst")) {
            return getInstAdPriority(getPluginName(), 10);
        } else if (type.equals("video")) {
            return getVideoAdPriority(getPluginName(), 10);
        } else if (type.equals("banner")) {
            return getBannerAdPriority(getPluginName(), 1);
        }
        return 0;
    }

    @Override
    public String getPluginName() {
        return ADSRV_MARK;
    }

    @Override
    public String getVersionCode() {
        return ADSRV_VERSION;
    }

    @Override
    public void setBannerListener(IGameworksADBannerListener listener) {

    }

    @Override
    public void setAdListener(IGameworksADShowListener listener) {
        videoListener = listener;
    }

    @Override
    public void setBannerLayoutGravity(int gravity) {
    }

    @Override
    public void showBanner(Activity activity) {
    }

    @Override
    public void hideBanner(Activity activity) {
    }

    @Override
    public void reloadBanner(Activity activity) {
    }

    @Override
    public void reloadAd(Activity activity) {
        // The load runs after a 5000 delay and checks only the appid, not isComponentsInitialized.
        RunDelayAction(5000, new Runnable() {
            @Override
            public void run() {
                String appid = getAppid(getPluginName());
                if (TextUtils.isEmpty(appid) || TextUtils.equals(appid, "null")) {
                    return;
                }
                WindRewardedVideoAd sharedInstance = WindRewardedVideoAd.sharedInstance();
                WindAdRequest request = new WindAdRequest(getVideoSceneID(getPluginName()), GWCoreUtils.getDeviceCRC(), null);
                sharedInstance.loadAd(request);
            }
        });
    }

    @Override
    public void onActivityStart(Activity activity) {

    }

    @Override
    public void onActivityResume(Activity activity) {

    }

    @Override
    public void onActivityPause(Activity activity) {

    }

    @Override
    public void onActivityStop(Activity activity) {

    }

    @Override
    public void onActivityDestroy(Activity activity) {

    }
}
