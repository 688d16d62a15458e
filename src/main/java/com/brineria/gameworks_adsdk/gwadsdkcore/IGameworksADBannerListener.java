/*
 * Banner lifecycle callbacks, each naming the plugin that raised it.
 */
package com.brineria.gameworks_adsdk.gwadsdkcore;

public interface IGameworksADBannerListener {
    void onBannerClose(String platform);

    void onBannerError(String platform);

    void onBannerLoaded(String platform);

    void onBannerShow(String platform);
}
