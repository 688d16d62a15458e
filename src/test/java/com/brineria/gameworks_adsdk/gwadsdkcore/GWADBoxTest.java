/*
 * Checks how GWADBox chooses a plugin, using proxy plugins. The highest-priority available plugin
 * shows every type, and with none available, a video request through the game's ad extension fails
 * once without any show.
 */
package com.brineria.gameworks_adsdk.gwadsdkcore;

import static org.junit.Assert.assertEquals;

import com.valbevan.Kusoge.AppTestSupport;
import com.valbevan.Kusoge.GameExtManager;
import com.valbevan.Kusoge.extensions.IMovieRewardCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GWADBoxTest {
    /** What the plugins were asked to show, as "plugin:type". */
    private final List<String> shown = new ArrayList<String>();

    /** An ad plugin whose ads of every type are available or not, at one priority. */
    private IGameworksADTemplate plugin(final String name, final int priority, final boolean available) {
        // A dynamic proxy answers only the calls that GWADBox's show makes and records show
        // requests; every other method returns null.
        return (IGameworksADTemplate) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IGameworksADTemplate.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getPriority":
                            return priority;
                        case "isVideoAdAvaliable":
                        case "isInstAdAvaliable":
                        case "isBannerAdAvaliable":
                            return available;
                        case "showAd":
                            // args[1] is the type passed to showAd.
                            shown.add(name + ":" + args[1]);
                            return null;
                        case "showBanner":
                            shown.add(name + ":banner");
                            return null;
                        default:
                            return null;
                    }
                });
    }

    @Test
    public void showsThroughTheHighestPriorityAvailablePluginOrReportsFailure() {
        AppTestSupport.startApp();
        // An array, so that the anonymous callback can increment it.
        final int[] failed = {0};
        IMovieRewardCallback reward = new IMovieRewardCallback() {
            @Override
            public void onShowSuccess() {
            }

            @Override
            public void onShowFail() {
                failed[0]++;
            }
        };

        // Clearing makes the proxies the only plugins.
        GWADBox.plugins.clear();
        // The priority-50 plugin is unavailable, so the 20 beats the 5 for all three types.
        GWADBox.plugins.addAll(Arrays.asList(plugin("low", 5, true), plugin("high", 20, true), plugin("off", 50, false)));
        // A null activity is enough, because the proxies never use it.
        GWADBox.showVideoAd(null);
        GWADBox.showInterstitialAd(null);
        GWADBox.showBannerAd(null);
        assertEquals(Arrays.asList("high:video", "high:inst", "high:banner"), shown);

        GWADBox.plugins.clear();
        GWADBox.plugins.add(plugin("off", 50, false));
        // Only an unavailable plugin remains, so the request must fail and leave the record at its
        // three earlier entries.
        GameExtManager.getInstance().getAdExtensionFragment().showVideoAd(reward);
        assertEquals(1, failed[0]);
        assertEquals(3, shown.size());
    }
}
