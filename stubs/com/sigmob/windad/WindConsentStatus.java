// Stand-in for the Sigmob ad SDK: the ad service can't be reached here, so this is a small local replacement.
package com.sigmob.windad;

public enum WindConsentStatus {
    UNKNOW,
    ACCEPT,
    DENIED
}
