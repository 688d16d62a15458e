// Stand-in for the Sigmob ad SDK: the ad service can't be reached here, so this is a small local replacement.
package com.sigmob.windad;

public class WindAdOptions {
    // Nothing reads the app id or key in this stand-in, so they are not kept.
    public WindAdOptions(String appId, String appKey) {
    }
}
