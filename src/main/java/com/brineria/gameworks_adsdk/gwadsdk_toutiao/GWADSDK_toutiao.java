/*
 * Connects the game's ad framework to the ad SDK in com.bytedance.sdk.openadsdk, offering a
 * banner, a full-screen video used as an interstitial and a rewarded video through the shared
 * template interface. initComponents must run first. It stores the activity, checks the app id and
 * priorities, and creates the TTAdManager that every load uses through createAdNative. preloadAd
 * starts loads for the interstitial and rewarded slots; each load stores its ad in a field and
 * sets an availability flag. showAd hands the stored ad to the SDK, then clears the field and the
 * flag, and a close callback starts the next load. Banners render into a new FrameLayout attached
 * to the activity root, and all three load paths share one retry counter.
 */
package com.brineria.gameworks_adsdk.gwadsdk_toutiao;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.brineria.gameworks_adsdk.data.GWADLocalData;
import com.brineria.gameworks_adsdk.gwadsdkcore.BaseGameworksAdTemplate;
import com.brineria.gameworks_adsdk.gwadsdkcore.GWADBannerManager;
import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksADBannerListener;
import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksADPreloadListener;
import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksADRewardListener;
import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksADShowListener;
import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksADTemplate;
import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksAdEventTrackListener;
import com.brineria.gameworks_adsdk.utils.GLog;
import com.brineria.gwjniutils.gwcoreutils.GWCoreUtils;

import java.util.List;

/**
 * Scene ids, the app id and priorities come from inherited BaseGameworksAdTemplate getters, each
 * keyed by getPluginName(), so ADSRV_MARK selects this plugin's configuration.
 */
public class GWADSDK_toutiao extends BaseGameworksAdTemplate implements IGameworksADTemplate {
    /**
     * Returned by getPluginName and passed to every configuration getter, so changing it changes
     * which configuration keys are read.
     */
    public final static String ADSRV_MARK = "toutiao";
    /**
     * Logged by initComponents and returned by getVersionCode; the SDK itself never receives it.
     */
    public final static String ADSRV_VERSION = "2.1.0.3";

    // 开关状态
    private boolean instAdAvaliable = false;
    /**
     * Set true when an ad loads or caches, and false on a load error or as soon as the ad is
     * handed to the SDK for display; read through isInstAdAvaliable and isVideoAdAvaliable.
     */
    private boolean videoAdAvaliable = false;
    /**
     * Set only in initComponents once the priority and app id checks pass, and cleared by
     * onActivityDestroy; preload_internal, loadBannerAdSlot, showBanner, hideBanner and showAd
     * return early while it is false.
     */
    private boolean isInitialized = false;
    /**
     * Shared by the banner, interstitial and rewarded loads. Each onError decrements it and
     * retries while it stays above zero. Starting from 6 with nothing else resetting it, the value
     * goes 5, 4, 3, 2, 1, which gives five retries, and the sixth failure stops at 0. Cached
     * callbacks reset it to 6, while a successful banner load sets it to 3.
     */
    private int retryTimes = 6;
    /**
     * Holds only Gravity.BOTTOM or Gravity.TOP, because setBannerLayoutGravity ignores any other
     * value. loadBannerAdSlot maps TOP to the top edge and everything else to the bottom.
     */
    private int view_gravity = Gravity.BOTTOM;
    /**
     * Cleared on a banner load error and when the user dislikes the banner; showBanner does
     * nothing while it is true.
     */
    private boolean isBannerShowing = false;
    private boolean isInterstitialShowing = false;
    private boolean isRewardAdShowing = false;

    /**
     * Read only inside initComponents when the SDK config is built, so enableTestMode must be
     * called before init to have any effect.
     */
    private boolean isDebugMode = false;
    /**
     * Receives show, click, close, complete and failure events for both the full-screen
     * interstitial and the rewarded video.
     */
    private IGameworksADShowListener videoListener;
    private IGameworksADRewardListener rewardListener;
    private IGameworksADPreloadListener preloadListener;
    /**
     * Notified of banner load errors, and of banner closes when the user dislikes the ad.
     */
    private IGameworksADBannerListener bannerlistener;

    // 广告对象 (穿山甲)
    private TTAdNative mTTAdRewardAdReq;        //视频
    /**
     * Created lazily on the first interstitial load and then reused for every later load.
     */
    private TTAdNative mTTAdInterstitialVideoReq;    //插屏
    private TTAdNative mTTAdInterstitialAdReq;   //  插屏
    /**
     * Replaced with a new instance on every banner load and set to null by hideBanner.
     */
    private TTAdNative mTTAdBannerAdReq;         //  Banner


    // 穿山甲Native
    private TTNativeExpressAd mTTBannerAd;          //Banner
    /**
     * Holds a loaded rewarded ad from onRewardVideoAdLoad until showVideoAd hands it to the SDK
     * and clears it, so each loaded ad is shown at most once.
     */
    private TTRewardVideoAd mTTRewardVideoAd;       //视频
    /**
     * Same lifetime as mTTRewardVideoAd: filled on load and set to null by showInstAd once it is
     * shown.
     */
    private TTFullScreenVideoAd mTTFullVideoAd;     //全屏视频
    /**
     * The view currently attached to the activity root. A new one is made on each banner load, and
     * hideBanner sets it to null.
     */
    private FrameLayout mBannerContainer;     //布局

    //穿山甲对象
    Activity currentActivity;
    /**
     * Stays null until initComponents reaches TTAdSdk.init; every load path calls createAdNative
     * on it.
     */
    TTAdManager ttAdManager;
    private boolean mBanerDownloadStarted = false;

    /**
     * Reads the application label as a string resource. If the label is a literal rather than a
     * resource, labelRes is 0 and getString throws; that exception, like any other here, is caught
     * and "" is returned, so the SDK gets an empty app name instead of a crash.
     */
    private static synchronized String getAppName(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private boolean isInstFullscreenVideo() {
        // The default "true" applies when the property is absent. Only the exact string "true"
        // enables the full-screen interstitial, so "TRUE" or "1" disables it.
        String config = GWADLocalData.GetInstance().readProperty("toutiao.inst.is_inst_ad_video", "true");
        return config.equals("true");
    }

    private void loadBannerAdSlot(boolean showDefault) {
        // Does nothing before init, and does nothing without a non-empty banner scene id and a
        // banner priority above 1. showDefault decides whether the rendered banner becomes
        // visible.
        if (!isInitialized) return;

        final String sceneId = getBannerSceneID(getPluginName());
        if (!TextUtils.isEmpty(sceneId) && getPriority("banner") > 1) {
            // Creating, attaching and removing views must happen on the UI thread, so the whole
            // load runs there.
            currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The previous container is detached from the root first, so repeated loads
                    // and retries never stack several banners on screen.
                    if (mBannerContainer != null) {
                        mBannerContainer.removeAllViews();
                        GWADBannerManager.GetInstance().removeViewFromRoot(currentActivity, mBannerContainer);
                    }
                    int gravity = Gravity.BOTTOM;
                    if (view_gravity ==Gravity.TOP) {
                        gravity = Gravity.TOP;
                    }

                    // The container size is taken from the current screen, so a rotation between
                    // loads changes the banner size.
                    DisplayMetrics dm = currentActivity.getResources().getDisplayMetrics();
                    final int SCREEN_W = dm.widthPixels;
                    final int SCREEN_H = dm.heightPixels;

                    final float BANNER_AD_RATIO = (float) 100 / 640;
                    int bannerWidth;
                    int bannerHeight;

                    // Portrait uses 90% of the width at a 100:640 ratio: 1080x1920 gives width 972
                    // and height (int)(0.15625*972)=151. Landscape derives the height from the
                    // width: 1920x1080 gives height (int)(100/1136*1920)=169 and width
                    // (int)(640*169/100)=1081.
                    if (SCREEN_W <= SCREEN_H) {
                        bannerWidth = (int) (0.9f * SCREEN_W);
                        bannerHeight = (int) (BANNER_AD_RATIO * bannerWidth);
                    } else {
                        bannerHeight = (int) (100f / 1136f * SCREEN_W);
                        bannerWidth = (int) (640f * bannerHeight / 100);
                    }

                    // A new container is made on every load and added to the activity root through
                    // GWADBannerManager, after the previous one is taken off the root above.
                    // hideBanner removes it from the root and nulls the field.
                    mBannerContainer = new FrameLayout(currentActivity);
                    FrameLayout.LayoutParams bannerLayoutParams = new FrameLayout.LayoutParams(bannerWidth, bannerHeight);
                    bannerLayoutParams.width = bannerWidth;
                    bannerLayoutParams.height = bannerHeight;
                    bannerLayoutParams.gravity = gravity | Gravity.CENTER_HORIZONTAL;

                    GWADBannerManager.GetInstance().addViewToRoot(currentActivity, mBannerContainer, bannerLayoutParams);

                    // A new native request object is created for each banner load instead of
                    // reusing the field's previous value.
                    mTTAdBannerAdReq = ttAdManager.createAdNative(currentActivity);

                    // The sizes requested from the SDK are fixed at 600x90 and do not depend on
                    // the container size computed above.
                    AdSlot adSlot = new AdSlot.Builder()
                            .setCodeId(sceneId) //Banner位置
                            .setSupportDeepLink(true) //是否支持深链
                            .setAdCount(3)            //拉取3条广告
                            .setExpressViewAcceptedSize(600, 90) // 接受期望的宽高
                            .setImageAcceptedSize(600, 90)        //设置图的分辨率。
                            .build();
                    mTTAdBannerAdReq.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                        @Override
                        public void onError(int i, String s) {
                            // Any views already in the container are removed, but the container
                            // stays attached until the retry recreates it or hideBanner removes
                            // it.
                            isBannerShowing = false;
                            if (bannerlistener != null) bannerlistener.onBannerError(s);
                            if (mBannerContainer != null) mBannerContainer.removeAllViews();
                            // Each retry reruns the whole load, including detaching and recreating
                            // the container, and it uses the counter shared with the video loads.
                            retryTimes--;
                            //在剩余重试次数内重新加载
                            if (retryTimes > 0) {
                                loadBannerAdSlot(showDefault);
                            }
                        }

                        @Override
                        public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                            // An empty or null result returns without changing the retry count or
                            // the container.
                            if (list == null || list.size() == 0) {
                                return;
                            }
                            retryTimes = 3;
                            // The previous banner ad is destroyed before it is replaced, to
                            // release its resources.
                            if (mTTBannerAd != null) mTTBannerAd.destroy();
                            // Up to three ads are requested, but only the first one is kept and
                            // rendered.
                            mTTBannerAd = list.get(0);
                            mTTBannerAd.setSlideIntervalTime(15 * 1000);
                            // Rendering is asynchronous; the view arrives in onRenderSuccess,
                            // which puts it into the container.
                            mTTBannerAd.render();
                            mTTBannerAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                                @Override
                                public void onAdClicked(View view, int i) {
                                    GLog.LogWarning("[GWADSDK_toutiao]BANNER广告被点击");
                                }

                                @Override
                                public void onAdShow(View view, int i) {
                                    GLog.LogWarning("[GWADSDK_toutiao]BANNER广告展示");
                                }

                                //Banner渲染失败
                                @Override
                                public void onRenderFail(View view, String s, int i) {
                                    GLog.LogError("[GWADSDK_toutiao]BANNER广告展示渲染失败: " + s + "code:" + i);
                                }

                                //Banner渲染成功
                                @Override
                                public void onRenderSuccess(View view, float v, float v1) {
                                    // Clearing first keeps a single rendered view in the container
                                    // even if render succeeds more than once. A banner hidden while
                                    // it loaded has no container and stays hidden.
                                    if (mBannerContainer == null) return;
                                    mBannerContainer.removeAllViews();
                                    mBannerContainer.addView(view);

                                    // reloadBanner passes false, so that banner loads hidden and
                                    // waits for showBanner. showBanner passes true when nothing is
                                    // loaded yet, so its banner appears as soon as it renders.
                                    if (!showDefault) mBannerContainer.setVisibility(View.GONE);
                                    else {
                                        mBannerContainer.setVisibility(View.VISIBLE);
                                        mBannerContainer.bringToFront();
                                    }
                                }
                            });

                            // Choosing a dislike reason tears down the whole banner through
                            // hideBanner, so the next showBanner has to load again.
                            mTTBannerAd.setDislikeCallback(currentActivity, new TTAdDislike.DislikeInteractionCallback() {
                                @Override
                                public void onCancel() {
                                }
                                @Override
                                public void onSelected(int i, String s) {
                                    isBannerShowing = false;
                                    hideBanner(currentActivity);
                                    if (bannerlistener != null) bannerlistener.onBannerClose("toutiao");
                                }
                            });
                            // Shares the one download listener that rewarded ads also use.
                            mTTBannerAd.setDownloadListener(mTTAppDownloadListener);
                        }
                    });
                }
            });
        }
    }

    private void loadFullScreenAdSlot(final IGameworksADPreloadListener currentPreloadListener) {
        // There is no initialization check here, so callers must ensure ttAdManager exists.
        // preload_internal checks isInitialized, and onAdClose only runs after a successful load.
        final String sceneId = getInstSceneID(getPluginName());
        currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 根据Activity的requestedOrientation选择方向：1竖屏，2横屏
                int orientation = getCurrentOrientation();
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(sceneId)  //插屏广告位id
                        .setSupportDeepLink(true) //支持深度链接
                        .setImageAcceptedSize(1080, 1920)  //设置穿山甲期望采用图片尺寸
                        .setOrientation(orientation)  //设置横竖屏viewOrientation
                        .setAdCount(1) //设置预加载广告条数
                        .build();
                // Created once and reused, unlike the banner request object.
                if (mTTAdInterstitialVideoReq == null) {
                    mTTAdInterstitialVideoReq = ttAdManager.createAdNative(currentActivity);
                }
                mTTAdInterstitialVideoReq.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
                    @Override
                    public void onError(int i, String s) {
                        GLog.LogError("[GWADSDK_toutiao]loadFullScreenVideoAd-> onError, " + sceneId + " " + s);
                        // Besides clearing the flag, the retry goes through preload_internal, so
                        // one interstitial failure also starts a new rewarded-video load when that
                        // slot is configured.
                        instAdAvaliable  = false;
                        if (currentPreloadListener != null)
                            currentPreloadListener.onPreloadFailed("toutiao", s);

                        // 出错时在剩余次数内重试
                        retryTimes--;
                        if (retryTimes > 0) {
                            preload_internal(currentActivity, currentPreloadListener);
                        }
                    }
                    @Override
                    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                        // Success is reported here and again in onFullScreenVideoCached, so one
                        // load can deliver onPreloadSuccess twice.
                        if (currentPreloadListener != null)
                            currentPreloadListener.onPreloadSuccess("toutiao");
                        instAdAvaliable = true;
                        mTTFullVideoAd = ttFullScreenVideoAd;
                        // The interaction listener is attached at load time, so the show callbacks
                        // reach whichever videoListener is set when they fire.
                        mTTFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                            @Override
                            public void onAdShow() {
                                if (videoListener != null) videoListener.onShowSuccess("toutiao");
                            }
                            @Override
                            public void onAdVideoBarClick() {
                                //广告的下载bar点击回调
                                if (videoListener != null) videoListener.onADClick("toutiao");
                            }
                            @Override
                            public void onAdClose() {
                                if (videoListener != null) videoListener.onADClose("toutiao");
                                // Closing the ad loads the next one with the same preload
                                // listener, so a later showInstAd finds an ad ready.
                                loadFullScreenAdSlot(currentPreloadListener);
                            }
                            @Override
                            public void onVideoComplete() {
                                // 完成：
                                if (videoListener != null) videoListener.onADComplete("toutiao");
                            }
                            @Override
                            public void onSkippedVideo() {
                            }

                        });
                    }

                    @Override
                    public void onFullScreenVideoCached() {
                        instAdAvaliable = true;
                        // Only a completed cache resets the shared counter to 6; a plain load
                        // success leaves it unchanged.
                        retryTimes = 6;
                        if (currentPreloadListener != null)
                            currentPreloadListener.onPreloadSuccess("toutiao");
                    }
                });
            }
        });
    }

    //预加载穿山甲视频
    private void loadRewardVideoAdSlot(final IGameworksADPreloadListener currentPreloadListener) {
        // Follows the same steps as loadFullScreenAdSlot for the rewarded slot, and also sends the
        // device CRC as the user id and a reward of 1.
        final String sceneId = getVideoSceneID(getPluginName());
        currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int orientation = getCurrentOrientation();
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(sceneId)  //穿山甲激励视频广告位的id -- 视频
                        .setSupportDeepLink(true)  //是否支持深链
                        .setImageAcceptedSize(1080, 1920)
                        .setRewardName("奖励")
                        .setUserID(GWCoreUtils.getDeviceCRC())/** 告诉后台  你是给谁发放 */
                        .setRewardAmount(1)
                        .setMediaExtra("media_extra") /** 设置媒体的扩展字段 */
                        .setOrientation(orientation)   /** 设置展示横竖屏，按当前方向 */
                        .build();
                if (mTTAdRewardAdReq == null) {
                    // Created once from the application context rather than the activity, and
                    // reused for every later rewarded load.
                    mTTAdRewardAdReq = ttAdManager.createAdNative(currentActivity.getApplicationContext());
                }
                mTTAdRewardAdReq.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
                    @Override
                    public void onError(int i, String s) {
                        GLog.LogError("[GWADSDK_toutiao]loadRewardVideoAd-> onError, " + sceneId + " " + s);
                        if (currentPreloadListener != null)
                            currentPreloadListener.onPreloadFailed("toutiao", s);

                        // As with the interstitial, the retry goes through preload_internal and
                        // can reload both slots.
                        retryTimes--;
                        if (retryTimes > 0) {
                            preload_internal(currentActivity, currentPreloadListener);
                        }
                        videoAdAvaliable  = false;
                    }

                    // 激励视频加载完成，反馈激励视频广告对象
                    @Override
                    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                        videoAdAvaliable = true;
                        if (currentPreloadListener != null) {
                            currentPreloadListener.onPreloadSuccess("toutiao");
                        }
                        mTTRewardVideoAd = ad;
                        // Attached here and again in showVideoAd, so the same shared listener
                        // handles every rewarded ad.
                        mTTRewardVideoAd.setRewardAdInteractionListener(rewardAdListener);
                        mTTRewardVideoAd.setDownloadListener(mTTAppDownloadListener);
                    }

                    @Override
                    public void onRewardVideoCached() {
                        videoAdAvaliable = true;
                        // A completed cache marks the ad available and resets the shared retry
                        // counter to 6.
                        retryTimes = 6;
                        if (currentPreloadListener != null)
                            currentPreloadListener.onPreloadSuccess("toutiao");
                    }
                });
            }
        });
    }

    /**
     * Only tracks whether a download has started, through mHasShowDownloadActive; the other
     * callbacks do nothing.
     */
    TTAppDownloadListener mTTAppDownloadListener = new TTAppDownloadListener() {
        @Override
        public void onIdle() {
            mHasShowDownloadActive = false;
        }
        @Override
        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            if (!mHasShowDownloadActive) {
                mHasShowDownloadActive = true;
            }
        }

        @Override
        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

        }

        @Override
        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

        }

        @Override
        public void onDownloadFinished(long totalBytes, String fileName, String appName) {


        }

        @Override
        public void onInstalled(String fileName, String appName) {

        }
    };

    private int getCurrentOrientation() {
        // The four portrait constants return 1 and any other value returns 2, so
        // SCREEN_ORIENTATION_UNSPECIFIED or SENSOR requests landscape ads.
        int reqestOrientation = currentActivity.getRequestedOrientation();
        //oritentation是1，或者7，或者9，或者12
        if (reqestOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                || reqestOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                || reqestOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                || reqestOrientation == ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
        ) {
            //1是竖向
            return 1;
        } else {
            //2是横向
            return 2;
        }
    }

    /**
     * One shared instance is attached to every rewarded ad. The reward is granted in
     * onVideoComplete, and onRewardVerify does nothing.
     */
    TTRewardVideoAd.RewardAdInteractionListener rewardAdListener = new TTRewardVideoAd.RewardAdInteractionListener() {
        @Override
        public void onAdShow() {
            // Marks a rewarded ad as on screen and passes the show event to videoListener.
            isRewardAdShowing = true;
            GLog.Log("GWADSDK_toutiao::onAdShow - onShowAd");
            if (videoListener != null) videoListener.onShowSuccess("toutiao");
        }

        @Override
        public void onAdVideoBarClick() {
            // 广告被点击
            if (videoListener != null) videoListener.onADClick("ok");
        }

        @Override
        public void onAdClose() {
            // 关闭广告视频时重新加载
            reloadAd(currentActivity);
        }
        @Override
        public void onVideoComplete() {
            // 播放完毕即发放奖励
            if (videoListener != null) videoListener.onADClose("ok");
            if (rewardListener != null) rewardListener.onADRewardSuccess("toutiao");
            // 播放完成
            GLog.LogError("GWADSDK_toutiao::onAdShow - onVideoComplete");
        }
        @Override
        public void onVideoError() {
            // 视频播放中出错回调方法
            GLog.LogError("GWADSDK_toutiao::onAdShow - onVideoError");
            // A playback error is reported as a show failure, and no reward is granted.
            if (videoListener != null) videoListener.onShowFailed("toutiao","VIDEO ERROR");
        }
        @Override
        public void onRewardVerify(boolean b, int i, String s) {
            //激励视频发奖回调方法
        }
        @Override
        public void onSkippedVideo() {
            // 跳过视频播放
            if (videoListener != null) videoListener.onShowFailed("toutiao", "跳过了广告");
            GLog.LogError("GWADSDK_toutiao::onAdShow - onSkippedVideo");
        }
    };

    /**
     * It is declared after the listener that uses it, but that listener reads it only inside
     * callbacks, which run after construction, so the order of initialization does not matter.
     */
    private boolean mHasShowDownloadActive = false;

    public String getPluginName() {
        return ADSRV_MARK;
    }
    public String getVersionCode() {
        return ADSRV_VERSION;
    }
    // SDK STATE
    public boolean isInstAdAvaliable() {
        return instAdAvaliable;
    }
    public boolean isVideoAdAvaliable() {
        return videoAdAvaliable;
    }

    // 优先级大于1时启用
    public int getPriority(String adsType) {
        // An unconfigured type defaults to 10, so it counts as enabled. An unknown type such as
        // "native" returns 0, and every caller treats a value of 1 or less as disabled.
        if (adsType.equals("inst"))  return getInstAdPriority(getPluginName(), 10);
        if (adsType.equals("video")) return getVideoAdPriority(getPluginName(), 10);
        if (adsType.equals("banner")) return getBannerAdPriority(getPluginName(), 10);
        return 0;
    }

    // INIT
    // 初始化部件参照
    public synchronized void initComponents(Activity activity) {
        // The activity is stored before the checks below, so it is set even when init stops early.
        currentActivity = activity;
        String appid = getAppid(getPluginName());
        GLog.Log(String.format("[GWADSDK_toutiao]initComponents: Init toutiao using appid:%s", appid));
        GLog.Log(String.format("[GWADSDK_toutiao]当前头条穿山甲广告版本号:%s", ADSRV_VERSION));
        // When all three ad types are disabled, init returns with isInitialized still false, and
        // every gated method then does nothing.
        if (getPriority("inst") <= 1 && getPriority("banner") <= 1 && getPriority("video") <= 1) {
            return;
        }

        // An empty app id also leaves the plugin uninitialized.
        if (TextUtils.isEmpty(appid)) {
            return;
        }

        String APP_NAME = getAppName(activity);

        isInitialized = true;
        if (isDebugMode) {
            GLog.LogError("[GWADSDK_toutiao]当前处于调试模式，LOG会记录详细的日志情况，在上线后一定要关闭：isDebugMode:" + isDebugMode);
        }
        //初始化SDK，获取TTAdManager对象
        ttAdManager = TTAdSdk.init(currentActivity,
                new TTAdConfig.Builder()
                        .appId(appid)
                        .useTextureView(false) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                        .appName(APP_NAME)
                        .titleBarTheme(-1)
                        .allowShowNotify(false) //是否允许sdk展示通知栏提示
                        .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                        .debug(isDebugMode) //测试阶段打开，可以通过日志排查问题
                        .directDownloadNetworkType(4) //允许直接下载的网络状态集合
                        .supportMultiProcess(true)//是否支持多进程，true支持
                        .build());
    }

    // 释放部件参照
    public void onActivityDestroy(Activity activity) {
        // Hides the banner before clearing isInitialized, because hideBanner returns early once
        // that flag is false.
        hideBanner(activity);
        isInitialized = false;
    }

    // 生声周期状态改变
    public void onActivityResume(Activity activity) {
    }
    public void onActivityPause(Activity activity) {
    }
    public void onActivityStart(Activity activity) {
    }
    public void onActivityStop(Activity activity) {
    }

    //预加载， 可添加重试。
    public void preloadAd(final Activity activity,final IGameworksADPreloadListener pListener) {
        // Stored even when the priority check below returns, because reloadAd later reuses it
        // after each rewarded close.
        preloadListener = pListener;

        if (getPriority("inst") <= 1 && getPriority("video") <= 1 && getPriority("banner") <= 1) {
            return;
        }
        // The work is posted to the activity's UI thread; preload_internal then checks
        // isInitialized itself.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                preload_internal(activity,pListener);
            }
        });
    }

    /**
     * Also the retry target of both video error handlers. The interstitial needs a scene id, a
     * priority above 1 and the full-screen setting; the rewarded video needs only a scene id and a
     * priority above 1.
     */
    private void preload_internal(Activity activity, IGameworksADPreloadListener pListener) {
        if (!isInitialized) return;

        GLog.LogWarning("GWADSDK_toutiao::preloadAd");
        // 如果指定了插屏并且优先级比较高的时候
        if (!TextUtils.isEmpty(getInstSceneID(getPluginName())) && getPriority("inst") > 1
        && isInstFullscreenVideo()) {   //是否使用全屏视频作为插屏
            loadFullScreenAdSlot(pListener);
        }

        if (!TextUtils.isEmpty(getVideoSceneID(getPluginName())) && getPriority("video") > 1) {
            loadRewardVideoAdSlot(pListener);
        }
    }

    // 设置是否为测试模式
    public void enableTestMode() {
        // Has an effect only when called before initComponents, which is where the flag is read.
        isDebugMode = true;
    }

    // 监听器
    // 热切换广告
    public void reloadAd(Activity activity) {
        // Reloads only the rewarded slot; the activity argument is not used.
        loadRewardVideoAdSlot(preloadListener);
    }

    public boolean isBannerAdAvaliable() {
        // Reports configuration only: true means banners are enabled and have a scene id, not that
        // a banner has loaded.
        return getPriority("banner") > 1 && !TextUtils.isEmpty(getBannerSceneID(getPluginName()));
    }

    public void reloadBanner(Activity activity) {
        // Loads the banner hidden; showBanner makes it visible later.
        loadBannerAdSlot(false);
    }

    public void setBannerLayoutGravity(int gravityConst) {
        // Any other value, such as Gravity.CENTER, is ignored and the previous gravity is kept.
        if (gravityConst == Gravity.BOTTOM || gravityConst == Gravity.TOP) {
            view_gravity = gravityConst;
        }
    }

    // 设置事件回调
    public void setAdListener(IGameworksADShowListener listener) {
        videoListener = listener;
    }
    public void setAdEventTrackListener(IGameworksAdEventTrackListener listener) {
    }
    public void setAdRewardListener(IGameworksADRewardListener listener) {
        rewardListener = listener;
    }
    public void setBannerListener(IGameworksADBannerListener listener) {
        bannerlistener = listener;
    }

    // 隐藏BANNER
    public void hideBanner(final Activity activity) {
        // Does nothing before init or after onActivityDestroy.
        if (!(currentActivity != null && isInitialized)) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mBannerContainer != null) {
                    mBannerContainer.removeAllViews();
                }
                if (mTTBannerAd != null) {
                    mTTBannerAd.destroy(); //释放banner广告占用的资源
                }
                // mTTBannerAd is destroyed but not set to null. Setting the container to null
                // below is what sends the next showBanner down its reload path.
                mTTAdBannerAdReq = null; //需要重新loadBannerAd
                if (mBannerContainer != null) {
                    GWADBannerManager.GetInstance().removeViewFromRoot(activity, mBannerContainer);
                    mBannerContainer = null;
                }
            }
        });
    }

    // 显示BANNER
    public void showBanner(final Activity activity) {
        // Skipped before init or while isBannerShowing is true.
        if (!(currentActivity != null && isInitialized) || isBannerShowing) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A banner that has already rendered is simply made visible; otherwise a new load
                // starts with showDefault true.
                if(mBannerContainer != null && mTTBannerAd != null) {
                    GLog.Log("GWADSDK_toutiao::BannerView SetVisible");
                    mBannerContainer.setForegroundGravity(view_gravity);
                    mBannerContainer.setVisibility(View.VISIBLE);
                    mBannerContainer.bringToFront();
                } else {
                    GLog.Log("GWADSDK_toutiao::BannerView Reload and show");
                    loadBannerAdSlot(true);
                }
            }
        });
    }

    // 通用广告接口
    public void showAd(final Activity activity, String adsType) {
        // Ad types other than "inst" and "video" are ignored without notifying anyone.
        if (!(currentActivity != null && isInitialized)) return;
        if (adsType.equals("inst")) showInstAd(activity);
        if (adsType.equals("video")) showVideoAd(activity);
    }

    // 插屏
    public void showInstAd(final Activity activity) {
        // Has no initialization check of its own; showAd performs that check before calling it.
        activity.runOnUiThread(new Runnable(){
            @Override
            public void run() {
                // 仅在配置为全屏视频插屏时展示
                if (isInstFullscreenVideo()) {
                    // Does nothing, and reports nothing, when the full-screen setting is off. When
                    // no ad is loaded it reports a failure; otherwise it shows the ad and drops
                    // it, and the next one comes from onAdClose.
                    if (mTTFullVideoAd != null) {
                        mTTFullVideoAd.showFullScreenVideoAd(activity,
                                TTAdConstant.RitScenes.GAME_GIFT_BONUS,
                                null);
                        // 展示后释放引用
                        mTTFullVideoAd = null;
                        instAdAvaliable = false;
                    } else if (videoListener != null) {
                        videoListener.onShowFailed("toutiao", "toutiao inst ad not ready");
                    }
                }
            }
        });
    }
    //这里 穿山甲播放视频广告
    public void showVideoAd(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mTTRewardVideoAd != null) {
                    // The shared listener is attached again before showing, so events from this
                    // show reach the current listeners.
                    mTTRewardVideoAd.setRewardAdInteractionListener(rewardAdListener);
                    mTTRewardVideoAd.showRewardVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES,"scene");
                    // The ad is used once; clearing it and the flag makes later calls fail until
                    // onAdClose triggers reloadAd.
                    mTTRewardVideoAd = null;
                    videoAdAvaliable = false;
                } else if (videoListener != null) {
                    videoListener.onShowFailed("toutiao", "toutiao reward video ad not ready");
                }
            }
        });
    }
}
