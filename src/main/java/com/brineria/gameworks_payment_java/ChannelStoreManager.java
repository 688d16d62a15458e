/*
 * Resolves the app's channel class from its build flavor and keeps that single instance, along
 * with the channel name and a sandbox flag that Elysium sets.
 */
package com.brineria.gameworks_payment_java;

import android.app.Activity;

import com.brineria.gameworks_payment_java.payment.BasePaymentController;
import com.brineria.gameworks_payment_java.utility.GLog;

/**
 * Creates and keeps the channel that the app's flavor names: the flavor "channel_&lt;name&gt;"
 * (the app's BuildConfig.FLAVOR) gives com.brineria.channel_&lt;name&gt;.ChannelSDK_&lt;name&gt;.
 */
public class ChannelStoreManager {
    private static ChannelStoreManager instance;

    public String CHANNEL_NAME = "";
    BaseGameCenterChannel channel;
    boolean sandboxEnabled = false;

    public static synchronized ChannelStoreManager GetInstance() {
        if (instance == null) {
            instance = new ChannelStoreManager();
        }
        return instance;
    }

    void Initalize(Activity activity) {
        // Once a channel exists, later calls do nothing. After a failed attempt the channel stays
        // null, and the next call tries again.
        if (channel != null) {
            return;
        }
        try {
            String flavor = (String) Class.forName(activity.getPackageName() + ".BuildConfig").getField("FLAVOR").get(null);
            // Takes everything after the first underscore, so "channel_pujia8" gives "pujia8".
            // With no underscore indexOf returns -1, so the whole flavor is used.
            String name = flavor.substring(flavor.indexOf('_') + 1);
            channel = (BaseGameCenterChannel) Class.forName("com.brineria." + flavor + ".ChannelSDK_" + name).newInstance();
            // Set only after the instance is created, and before the channel's own Initalize runs,
            // which therefore sees the name.
            CHANNEL_NAME = name;
            channel.Initalize(this);
        } catch (ReflectiveOperationException | ClassCastException e) {
            GLog.LogError("ChannelStoreManager: can't create the app's channel: " + e);
        }
    }

    public BasePaymentController GetPaymentController() {
        // Requires a successful Initalize; with no channel, this call throws NullPointerException.
        return channel.getPaymentController();
    }

    public Activity getCurrentActivity() {
        return Elysium.CurrentActivity;
    }

    public boolean isSandboxEnabled() {
        return sandboxEnabled;
    }
}
