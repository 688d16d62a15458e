/*
 * Reward outcomes per plugin; GWADBox's handler only logs them.
 */
package com.brineria.gameworks_adsdk.gwadsdkcore;

public interface IGameworksADRewardListener {
    void onADRewardSuccess(String platform);

    void onADRewardFailed(String platform, String reason);
}
