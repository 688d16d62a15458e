/*
 * Checks that starting MainActivity configures TyrantdbGameTracker with the fixed values asserted
 * here. It also checks that activity lifecycle events and a permission result reach both that
 * tracker and the pujia8 channel SDK. Each test goes through AppTestSupport.startApp, which clears
 * the process-wide singletons first, so the tests don't depend on their order.
 */
package com.valbevan.Kusoge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brineria.channel_pujia8.ChannelSDK_pujia8;
import com.brineria.gwjniutils.gwcoreutils.GWCoreUtils;
import com.xindong.tyrantdb.TyrantdbGameTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsLifecycleTest {

    @Test
    public void trackerIsStartedFromTapdbConf() {
        AppTestSupport.startApp();

        assertEquals("pujia8", GameExtManager.getInstance().getAnalyticsExtensionFragment().getChannelName());
        assertEquals("kusoge-tapdb-appid", TyrantdbGameTracker.appId);
        assertEquals("pujia8", TyrantdbGameTracker.channel);
        assertEquals("1.0.0", TyrantdbGameTracker.version);
        assertTrue(TyrantdbGameTracker.requestPermission);
        // The expected user id and name are both "android" followed by the device CRC, so the
        // check holds whatever CRC the device yields.
        String user = "android" + GWCoreUtils.getDeviceCRC();
        assertEquals(user, TyrantdbGameTracker.userId);
        assertEquals(user, TyrantdbGameTracker.userName);
        assertEquals(TyrantdbGameTracker.TGTUserType.TGTTypeRegistered, TyrantdbGameTracker.userType);
        assertEquals(TyrantdbGameTracker.TGTUserSex.TGTSexMale, TyrantdbGameTracker.userSex);
        assertEquals(0, TyrantdbGameTracker.age);
        assertEquals(1, TyrantdbGameTracker.level);
        assertEquals("Android", TyrantdbGameTracker.server);
    }

    @Test
    public void activityLifecycleAndPermissionResultsReachTrackerAndChannel() {
        // These counters and the shadow log are static and startApp does not clear them, so they
        // are reset here; otherwise the exact counts of 1 below would include other tests' resumes
        // and stops.
        TyrantdbGameTracker.resumeCount = 0;
        TyrantdbGameTracker.stopCount = 0;
        ShadowLog.clear();
        ActivityController<MainActivity> app = AppTestSupport.startApp();
        // Request code 7 with grant result 0 (PackageManager.PERMISSION_GRANTED) goes straight to
        // the activity and must come out as lastPermissionRequestCode.
        app.get().onRequestPermissionsResult(7, new String[]{"android.permission.READ_PHONE_STATE"}, new int[]{0});
        app.pause().stop().destroy();

        assertEquals(1, TyrantdbGameTracker.resumeCount);
        assertEquals(1, TyrantdbGameTracker.stopCount);
        assertEquals(7, TyrantdbGameTracker.lastPermissionRequestCode);
        List<String> channelHeard = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(ChannelSDK_pujia8.DEBUG_TAG)) {
            channelHeard.add(item.msg);
        }
        // List equality fixes the order: SDK init and controller init, then start through destroy,
        // each callback heard exactly once.
        assertEquals(Arrays.asList("Initalize ChannelSDK_pujia8", "init PaymentController", "onStart()", "onResume()", "onPause()", "onStop()", "onDestroy()"), channelHeard);
    }
}
