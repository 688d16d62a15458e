/*
 * Robolectric tests of the game's ad extension running on the real plugins. They cover rewarded
 * video, network-dependent readiness, interstitials, banner placement and hiding, activity
 * recreation, showing on a replacement activity, and the fetched interstitial-rate setting. Each
 * test starts the app through AppTestSupport and drains queued work with idle before asserting.
 * Outcomes are read through the reward counters, captured ad log lines and the content root's
 * children.
 */
package com.valbevan.Kusoge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brineria.gameworks_adsdk.gwadsdk_sigmob.GWADSDK_sigmob;
import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksADShowListener;
import com.brineria.gameworks_adsdk.utils.GLog;
import com.valbevan.Kusoge.extensions.AdExtensionFragment;
import com.valbevan.Kusoge.extensions.IMovieRewardCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Counters bumped by the shared reward callback. JUnit makes a fresh test instance per test,
     * so each count starts at zero.
     */
    private int rewarded;
    private int failed;
    private final IMovieRewardCallback reward = new IMovieRewardCallback() {
        @Override
        public void onShowSuccess() {
            rewarded++;
        }

        @Override
        public void onShowFail() {
            failed++;
        }
    };

    private static AdExtensionFragment ads() {
        return GameExtManager.getInstance().getAdExtensionFragment();
    }

    /**
     * Counts captured log lines under the ad framework's tag whose text matches exactly.
     */
    private static long adLogCount(String msg) {
        long count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(GLog.TAG)) {
            if (item.msg.equals(msg)) count++;
        }
        return count;
    }

    /** The banner container: the last view on the activity's content root. */
    private static View banner(Activity activity) {
        ViewGroup root = activity.findViewById(android.R.id.content);
        // Assumes the banner container was the last view added to the content root.
        return root.getChildAt(root.getChildCount() - 1);
    }

    @Test
    public void rewardVideoPlaysTheHigherPriorityAdAndRewardsOnceOnClose() {
        AppTestSupport.startApp();
        ads().showVideoAd(reward);
        AppTestSupport.idle();

        // Exactly one reward and one success log line show that the callback fires once per video.
        assertEquals(1, rewarded);
        assertEquals(0, failed);
        assertEquals(1, adLogCount("onShowSuccessCallback:toutiao"));
    }

    @Test
    public void rewardIsPreparedOnlyWithANetwork() {
        Activity activity = AppTestSupport.startApp().get();
        ShadowConnectivityManager network = shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE));
        // Toggles the shadowed default network, so isRewardPrepared is seen to follow it both
        // ways.
        network.setDefaultNetworkActive(true);
        assertTrue(ads().isRewardPrepared());

        network.setDefaultNetworkActive(false);
        assertFalse(ads().isRewardPrepared());
    }

    @Test
    public void interstitialShowsAndClosesWithoutFiringTheStoredReward() {
        AppTestSupport.startApp();
        ads().showVideoAd(reward);
        AppTestSupport.idle();
        // Baseline taken after the video, so that only the interstitial's own log lines are
        // counted.
        long toutiaoEvents = adLogCount("onShowSuccessCallback:toutiao");

        ads().showInterstitial();
        AppTestSupport.idle();

        // the full-screen ad's show and close both reach the ad extension
        assertEquals(toutiaoEvents + 2, adLogCount("onShowSuccessCallback:toutiao"));
        // Still one: closing the interstitial does not fire the reward stored by the earlier
        // video.
        assertEquals(1, rewarded);
    }

    @Test
    public void bannerShowsAtBottomOrTopAndHides() {
        Activity activity = AppTestSupport.startApp().get();
        ViewGroup root = activity.findViewById(android.R.id.content);
        // Child count before any banner, used to check that show adds exactly one view and hide
        // removes it.
        int views = root.getChildCount();

        ads().showBannerAd();
        AppTestSupport.idle();
        FrameLayout container = (FrameLayout) banner(activity);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        assertEquals(views + 1, root.getChildCount());
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(1, container.getChildCount());
        // The default placement is bottom and horizontally centered, at the fixed size the
        // assertions below expect.
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, params.gravity);
        assertEquals(288, params.width);
        assertEquals(45, params.height);

        ads().hideBannerAd();
        AppTestSupport.idle();
        assertEquals(views, root.getChildCount());

        ads().setBannerLayoutGravity(Gravity.TOP);
        ads().showBannerAd();
        AppTestSupport.idle();
        params = (FrameLayout.LayoutParams) banner(activity).getLayoutParams();
        // Center-horizontal is kept alongside whatever vertical gravity is set.
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, params.gravity);

        // hidden again, then shown and hidden before its load comes back: it stays hidden
        ads().hideBannerAd();
        ads().showBannerAd();
        ads().hideBannerAd();
        AppTestSupport.idle();
        assertEquals(views, root.getChildCount());
    }

    @Test
    public void bannerShowsOnTheActivityThatReplacedARecreatedOne() {
        ActivityController<MainActivity> app = AppTestSupport.startApp();
        // Recreating replaces the activity, so app.get() below returns the new one.
        app.recreate();
        AppTestSupport.idle();

        ads().showBannerAd();
        AppTestSupport.idle();
        FrameLayout container = (FrameLayout) banner(app.get());
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void sigmobShowsItsVideoOnTheActivityItIsGivenNotAnEarlierOne() {
        ActivityController<MainActivity> first = AppTestSupport.startApp();
        final List<String> heard = new ArrayList<String>();
        GWADSDK_sigmob sigmob = new GWADSDK_sigmob();
        sigmob.setAdListener((IGameworksADShowListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IGameworksADShowListener.class}, (proxy, method, args) -> heard.add(method.getName())));
        sigmob.initComponents(first.get());
        // A null preload listener is accepted here.
        sigmob.preloadAd(first.get(), null);
        AppTestSupport.idle();
        // The first activity is fully torn down before the video is shown on a new one.
        first.pause().stop().destroy();

        sigmob.showVideoAd(Robolectric.setupActivity(Activity.class));
        AppTestSupport.idle();
        // Exactly a show and then a close reach the listener, and nothing else.
        assertEquals(Arrays.asList("onShowSuccess", "onADClose"), heard);
    }

    @Test
    public void bannerStillShowsAfterARewardVideo() {
        Activity activity = AppTestSupport.startApp().get();
        ads().showVideoAd(reward);
        AppTestSupport.idle();

        // A video shown first must not stop the banner from appearing with its ad view inside.
        ads().showBannerAd();
        AppTestSupport.idle();
        FrameLayout container = (FrameLayout) banner(activity);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void fetchedAdConfigSetsTheInterstitialRateAndBadConfigKeepsIt() throws Exception {
        AppTestSupport.startApp();
        Method fetched = AdExtensionFragment.class.getDeclaredMethod("onAdConfigFetched", String.class);
        // The handler is private, so the test reaches it by reflection.
        fetched.setAccessible(true);
        // 4 is the rate before any config arrives.
        assertEquals(4, ads().InstServerCount);

        fetched.invoke(ads(), "not json");
        // Unparseable text leaves the rate as it was.
        assertEquals(4, ads().InstServerCount);
        fetched.invoke(ads(), "{\"cfg_show_rate\":\"3\"}");
        // A config whose cfg_show_rate is the string "3" sets the rate to 3.
        assertEquals(3, ads().InstServerCount);
    }
}
