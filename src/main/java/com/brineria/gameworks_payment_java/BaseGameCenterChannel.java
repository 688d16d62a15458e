/*
 * The abstract contract each store channel implements: app and activity lifecycle hooks, key
 * handling, access to its payment controller and current activity, and identity such as name and
 * version. ChannelStoreManager creates the subclass reflectively, so it needs a public no-argument
 * constructor, and then calls Initalize with itself before anything else.
 */
package com.brineria.gameworks_payment_java;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.brineria.gameworks_payment_java.payment.BasePaymentController;

/**
 * A channel plug-in. ChannelStoreManager creates the one that the app's flavor names, as
 * com.brineria.&lt;flavor&gt;.ChannelSDK_&lt;channel&gt;, and hands the activity's lifecycle on to it.
 */
public abstract class BaseGameCenterChannel {
    public abstract void onApplicationCreate(Application application);

    public abstract void onCreate(Activity activity, Bundle savedInstanceState);

    /**
     * Receives the manager that created this channel.
     */
    public abstract void Initalize(ChannelStoreManager parentStoreManager);

    public abstract void onDestroy();

    public abstract void onPause();

    public abstract void onResume();

    public abstract void onStop();

    public abstract void onStart();

    public abstract void onNewIntent(Intent data);

    public abstract boolean onKeyDown(int keyCode, KeyEvent msg);

    public abstract void SetEnvironment();

    /**
     * Returned unchanged by ChannelStoreManager.GetPaymentController.
     */
    public abstract BasePaymentController getPaymentController();

    public abstract Activity getCurrentActivity();

    public abstract Intent getIntent();

    public abstract boolean isSandboxEnabled();

    public abstract ChannelStoreManager getStoreManager();

    public abstract String getChannelVersion();

    public abstract String getChannelName();

    public abstract void openHPLink(String url);
}
