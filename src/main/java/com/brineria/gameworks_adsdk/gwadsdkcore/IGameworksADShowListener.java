/*
 * Show events keyed by ad type. GWADBox also calls onShowFailed itself when no plugin can show.
 */
package com.brineria.gameworks_adsdk.gwadsdkcore;

public interface IGameworksADShowListener {
    void onADClick(String ADType);

    void onADClose(String ADType);

    void onADComplete(String ADType);

    void onShowFailed(String ADType, String reason);

    void onShowSuccess(String ADType);
}
