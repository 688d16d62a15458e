/*
 * Load results a plugin reports; GWADBox passes in a listener that only logs them.
 */
package com.brineria.gameworks_adsdk.gwadsdkcore;

public interface IGameworksADPreloadListener {
    void onPreloadFailed(String platform, String reason);

    void onPreloadSuccess(String platform);

    void onVideoADLoaded(String platform);
}
