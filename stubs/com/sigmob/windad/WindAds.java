// Stand-in for the Sigmob ad SDK: the ad service can't be reached here, so this is a small local replacement.
package com.sigmob.windad;

import android.content.Context;

public class WindAds {
    private static final WindAds INSTANCE = new WindAds();

    public static WindAds sharedAds() {
        return INSTANCE;
    }

    public void setDebugEnable(boolean enable) {
    }

    public void setUserGDPRConsentStatus(WindConsentStatus status) {
    }

    public void startWithOptions(Context context, WindAdOptions options) {
    }
}
