/*
 * Launches the app once and prints what a user would see: the toast, the loaded URL, the channel
 * plugin name and the ad plugins that loaded an ad. The ad list is read back from GLog lines of
 * the form "GWADBox: <name> ad loaded"; the LinkedHashSet drops repeats and keeps first-seen
 * order.
 */
package com.valbevan.Kusoge;

import static org.robolectric.Shadows.shadowOf;

import com.brineria.gameworks_adsdk.utils.GLog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The README's start command: launches MainActivity under Robolectric, the Android host here,
 * and prints what a user would see. Not part of the test run; it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        MainActivity activity = AppTestSupport.startApp().get();
        System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        System.out.println("Web view loaded: " + shadowOf(AppStartTest.webViewOf(activity)).getLastLoadedUrl());
        System.out.println("Channel plugin: " + GameExtManager.getInstance().getChannelExtensionFragment().getChannelPluginName());
        Set<String> loaded = new LinkedHashSet<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(GLog.TAG)) {
            if (item.msg.matches("GWADBox: \\w+ ad loaded")) {
                // Splitting on spaces makes index 1 the word after "GWADBox:", so "GWADBox: Foo ad
                // loaded" gives "Foo".
                loaded.add(item.msg.split(" ")[1]);
            }
        }
        System.out.println("Ad plugins that loaded an ad: " + loaded);
    }
}
