/*
 * Starts the app and checks what the user first sees: the toast text prefix, and a web view whose
 * last loaded URL ends in /index.html. It also checks that GameExtManager then holds analytics,
 * channel and ad extension fragments.
 */
package com.valbevan.Kusoge;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaWebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** The launcher activity's web view, as Cordova created it. */
    static WebView webViewOf(MainActivity activity) throws ReflectiveOperationException {
        // getDeclaredField searches only the class it is called on, so the lookup names
        // CordovaActivity, which declares appView, rather than MainActivity.
        Field appView = CordovaActivity.class.getDeclaredField("appView");
        appView.setAccessible(true);
        return (WebView) ((CordovaWebView) appView.get(activity)).getView();
    }

    @Test
    public void startShowsToastLoadsLaunchPageAndInitializesExtensions() throws Exception {
        MainActivity activity = AppTestSupport.startApp().get();

        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("游戏由【ABC】青柳修改"));
        assertTrue(shadowOf(webViewOf(activity)).getLastLoadedUrl().endsWith("/index.html"));
        GameExtManager manager = GameExtManager.getInstance();
        assertNotNull(manager.getAnalyticsExtensionFragment());
        assertNotNull(manager.getChannelExtensionFragment());
        assertNotNull(manager.getAdExtensionFragment());
    }
}
