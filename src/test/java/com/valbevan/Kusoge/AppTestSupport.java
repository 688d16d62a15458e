/*
 * Gives every test one way to launch the app. startApp resets three static fields by reflection,
 * then builds MainActivity through Robolectric's full setup. It then drains the main looper, so
 * callbacks posted during startup have run before the test reads any state.
 */
package com.valbevan.Kusoge;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brineria.channel_pujia8.PaymentController;
import com.brineria.gameworks_payment_java.ChannelStoreManager;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

/**
 * Starts MainActivity as Android does. Robolectric keeps static fields from test to test, so the
 * app's process-wide singletons are cleared first, as in a new process.
 */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    public static ActivityController<MainActivity> startApp() {
        // The resets must come before buildActivity so that the activity's startup builds fresh
        // singletons instead of reusing those of an earlier test.
        setStatic(GameExtManager.class, "instance", null);
        setStatic(ChannelStoreManager.class, "instance", null);
        setStatic(PaymentController.class, "isInit", false);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller;
    }

    /** Runs what was posted to the main thread, SDK callbacks included. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void setStatic(Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            // A failed lookup or write, such as a renamed field, becomes an AssertionError, so the
            // test stops at once instead of running against stale singletons.
            throw new AssertionError(e);
        }
    }
}
