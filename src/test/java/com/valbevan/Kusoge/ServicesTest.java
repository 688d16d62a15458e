/*
 * Covers GameExtManager's services and the channel's helpers: HTTP fetches through getUrlRequest
 * against a local server, an alert dialog raised from a worker thread, home-page links handled by
 * URL kind, and the back key ending the process. Answers that may come on another thread are
 * waited for through a CompletableFuture. Work posted to the main thread is run with
 * AppTestSupport.idle before anything is checked.
 */
package com.valbevan.Kusoge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Process;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.brineria.gameworks_payment_java.BaseGameCenterChannel;
import com.brineria.gameworks_payment_java.ChannelStoreManager;
import com.brineria.gameworks_payment_java.utility.GLog;
import com.sun.net.httpserver.HttpServer;
import com.valbevan.Kusoge.extensions.INetworkFetchCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    /** getUrlRequest's answer for the URL: "OnSuccess" or "OnFail", then the result map. */
    private static String fetch(String url) throws Exception {
        // The future carries the callback's answer to the test thread; the ten-second limit makes
        // a callback that never fires fail the test instead of hanging it.
        final CompletableFuture<String> answer = new CompletableFuture<String>();
        GameExtManager.getUrlRequest(url, new INetworkFetchCallback() {
            @Override
            public void OnSuccess(Map<String, String> result) {
                answer.complete("OnSuccess " + result.get("code") + " " + result.get("result"));
            }

            @Override
            public void OnFail(Map<String, String> result) {
                answer.complete("OnFail " + result.get("code") + " " + result.get("result"));
            }
        });
        return answer.get(10, TimeUnit.SECONDS);
    }

    @Test
    public void urlRequestGivesBodyOnOkStatusOnErrorAndUnknownWithoutConnection() throws Exception {
        // Port 0 lets the system pick any free loopback port, so no fixed port has to be free; the
        // chosen port is read back into base below.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "{\"cfg_show_rate\":\"3\"} 广告".getBytes(StandardCharsets.UTF_8);
            boolean found = exchange.getRequestURI().getPath().equals("/config");
            // Only /config answers 200 with the UTF-8 body; any other path gets 404, and a length
            // of -1 tells HttpExchange to send no body.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            if (found) exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String base = "http://localhost:" + server.getAddress().getPort();
        try {
            assertEquals("OnSuccess success {\"cfg_show_rate\":\"3\"} 广告", fetch(base + "/config"));
            // A 404 comes back as OnFail, with code network_err and the status number as the
            // result.
            assertEquals("OnFail network_err 404", fetch(base + "/missing"));
        } finally {
            server.stop(0);
        }
        int closedPort;
        // The socket is bound and closed at once, leaving a port where nothing listens, so the
        // fetch cannot connect; that case must give the result "unknown".
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        assertEquals("OnFail network_err unknown", fetch("http://localhost:" + closedPort + "/"));
    }

    @Test
    public void alertDialogFromAnyThreadShowsTitleMessageAndClosingOk() throws Exception {
        AppTestSupport.startApp();
        // showAlertDialog is called off the main thread; after join, idle runs whatever it posted
        // to the main looper before the dialog is looked up.
        Thread worker = new Thread(() -> GameExtManager.getInstance().showAlertDialog("Notice", "Saved"));
        worker.start();
        worker.join();
        AppTestSupport.idle();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Notice", shadowOf(dialog).getTitle().toString());
        assertEquals("Saved", shadowOf(dialog).getMessage().toString());
        // The dialog shows no positive button; its only button is the negative one labelled OK,
        // and clicking it must close the dialog.
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
        assertEquals("OK", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void homePageLinksOpenByKind() {
        ActivityController<MainActivity> app = AppTestSupport.startApp();
        ShadowActivity activity = shadowOf(app.get());
        BaseGameCenterChannel channel = ChannelStoreManager.GetInstance().GetPaymentController().getGameCenter();
        String apk = "https://example.com/game.apk";

        // A link to an .apk first asks for confirmation. Dismissing with the negative button
        // starts nothing, and confirming with the positive button starts an ACTION_VIEW intent for
        // the same URL.
        channel.openHPLink(apk);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("应用提示", shadowOf(dialog).getTitle().toString());
        assertEquals("下载", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(dialog.isShowing());
        assertNull(activity.getNextStartedActivity());

        channel.openHPLink(apk);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        assertView(apk, activity.getNextStartedActivity());

        // A market: link opens at once, with no prompt.
        channel.openHPLink("market://details?id=x");
        assertView("market://details?id=x", activity.getNextStartedActivity());

        ShadowLog.clear();
        channel.openHPLink("weixin://mpWeixin/gh_abc/");
        assertView("https://www.pujia8.com/", activity.getNextStartedActivity());
        assertTrue(ShadowLog.getLogsForTag(GLog.TAG).get(1).msg.endsWith(": gh_abc"));

        ShadowLog.clear();
        // A scheme the channel does not handle, here ftp, starts nothing, and its first GLog entry
        // is an error.
        channel.openHPLink("ftp://x");
        assertNull(activity.getNextStartedActivity());
        assertEquals(Log.ERROR, ShadowLog.getLogsForTag(GLog.TAG).get(0).type);

        // a recreated activity shows the prompt itself
        app.recreate();
        // The dialog's context must wrap app.get(), which is now the recreated instance, so a
        // prompt shown on the destroyed activity fails this check.
        AppTestSupport.idle();
        channel.openHPLink(apk);
        assertSame(app.get(), ((ContextWrapper) ShadowAlertDialog.getLatestAlertDialog().getContext()).getBaseContext());
    }

    /**
     * The intent must be a view intent for exactly the given URL, compared as the data string.
     */
    private static void assertView(String url, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    @Test
    public void backKeyQuitsTheAppOtherKeysDoNot() {
        AppTestSupport.startApp();
        BaseGameCenterChannel channel = ChannelStoreManager.GetInstance().GetPaymentController().getGameCenter();

        // onKeyDown returns false for the menu key and leaves the process alone. For back it
        // returns true and kills the process, which ShadowProcess records without ending the JVM.
        assertFalse(channel.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        assertTrue(channel.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
